// Stand-in for CityPicker 4.x (com.lljjcoder.citywheel.CityConfig), which no registry serves: the
// picker's first selection and whether each wheel wraps around.
package com.lljjcoder.citywheel;

public class CityConfig {
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final boolean isProvinceCyclic;
    private final boolean isCityCyclic;
    private final boolean isDistrictCyclic;

    private CityConfig(Builder builder) {
        defaultProvinceName = builder.province;
        defaultCityName = builder.city;
        isProvinceCyclic = builder.provinceCyclic;
        isCityCyclic = builder.cityCyclic;
        isDistrictCyclic = builder.districtCyclic;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public boolean isProvinceCyclic() {
        return isProvinceCyclic;
    }

    public boolean isCityCyclic() {
        return isCityCyclic;
    }

    public boolean isDistrictCyclic() {
        return isDistrictCyclic;
    }

    public static class Builder {
        private String province;
        private String city;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
