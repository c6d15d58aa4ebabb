package com.eldero.android.product.component.lightapp.model;

import android.support.annotation.Keep;

/**
 * 应用检索 application_query.do 返回的 apps 条目
 */
@Keep
public class AppSearchBean {
    private int iid;
    private String name;
    private String ename;
    private String appLevel;
    private String iconpath;
    private String serviceDepartment;
    private int iscollection;//1 已订阅

    public int getIid() {
        return iid;
    }

    public String getName() {
        return name;
    }

    public String getEname() {
        return ename;
    }

    public String getAppLevel() {
        return appLevel;
    }

    public String getIconpath() {
        return iconpath;
    }

    public String getServiceDepartment() {
        return serviceDepartment;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }
}
