/*
 * Holds the parser's output: the response flag, which the presenter compares with the saved one,
 * and the parsed resources, which may be null.
 */
package com.eldero.android.product.component.column;

import java.util.List;

public class ResourceResult {
    private String flag;
    private List<ResourceBean> resources;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ResourceBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourceBean> resources) {
        this.resources = resources;
    }
}
