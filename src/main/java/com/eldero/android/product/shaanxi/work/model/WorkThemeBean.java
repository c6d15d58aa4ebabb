/*
 * Describes a resource id together with its list of themes, where each theme carries a name, an
 * icon, a picture and a code. Both classes are plain getter/setter holders with no logic, and the
 * list is stored and returned exactly as it was set.
 */
package com.eldero.android.product.shaanxi.work.model;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class, so anything that finds its
 * members by name still works after minification.
 */
@Keep
public class WorkThemeBean {
    private String resourceid;
    private List<ThemeInfoBean> themeInfoBeans;

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public List<ThemeInfoBean> getThemeInfoBeans() {
        return themeInfoBeans;
    }

    public void setThemeInfoBeans(List<ThemeInfoBean> themeInfoBeans) {
        this.themeInfoBeans = themeInfoBeans;
    }

    /**
     * Because this class is static it can be created without an enclosing WorkThemeBean, for
     * example as each element of themeInfoBeans.
     */
    public static class ThemeInfoBean {

        private String name;
        private String icon;
        private String pic;
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
