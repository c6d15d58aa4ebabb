/*
 * Holds one parsed resource block: the response flag and the list of items. Only flag and infoList
 * can be read back; message and infoNum are only set here.
 */
package com.eldero.android.product.component.infolist;

import java.util.List;

/**
 * 信息组数据实体
 *
 */
public class InfoGroup {
    private String flag;
    private String message;
    private String infoNum;
    /**
     * Null in the error-code case from InfoJsonParser. The presenter treats a null list as a
     * failure.
     */
    private List<InfoBean> infoList;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setInfoNum(String infoNum) {
        this.infoNum = infoNum;
    }

    public List<InfoBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoBean> infoList) {
        this.infoList = infoList;
    }
}
