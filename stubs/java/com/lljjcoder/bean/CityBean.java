// Stand-in for CityPicker 4.x (com.lljjcoder.bean.CityBean), which no registry serves: the
// city chosen in the picker, as the picker hands it back.
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
