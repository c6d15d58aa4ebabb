package com.eldero.android.product.shaanxi.work.model;

import android.support.annotation.Keep;

/**
 * 收藏的办事事项
 */
@Keep
public class WorkCollectionBean {
    private String bizname;//事项名称
    private String addcontent;//"机构::办理地址"
    private String bizid;//事项编码

    public String getBizname() {
        return bizname;
    }

    public String getAddcontent() {
        return addcontent;
    }

    public String getBizid() {
        return bizid;
    }
}
