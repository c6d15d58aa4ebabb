// Stand-in for CityPicker 4.x (com.lljjcoder.bean.ProvinceBean), which no registry serves: the
// province chosen in the picker, as the picker hands it back.
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
