// Stand-in for CityPicker 4.x (com.lljjcoder.bean.DistrictBean), which no registry serves: the
// district chosen in the picker, as the picker hands it back.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
