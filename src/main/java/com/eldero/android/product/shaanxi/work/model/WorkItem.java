/*
 * Holds one service item's details as plain string fields, each read or written through its own
 * accessor.
 */
package com.eldero.android.product.shaanxi.work.model;

public class WorkItem {

    private String code;
    private String name;
    private String icon;
    private String pic;
    private String url;
    private String sort;
    private String remark;
    private String deptName;
    private String onlineAddress;

    /**
     * Returns the code field that setCode writes; the getter and the setter use different names
     * for the same value.
     */
    public String getItemCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    /**
     * Returns the same name field as getName below, so both getters always give the same value.
     */
    public String getBizName() {
        return name;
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
    public String getUrl() {
        return url;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public void setSort(String sort) {
        this.sort = sort;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getDeptName() {
        return deptName;
    }
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
    public String getOnlineAddress() {
        return onlineAddress;
    }
    public void setOnlineAddress(String onlineAddress) {
        this.onlineAddress = onlineAddress;
    }
}
