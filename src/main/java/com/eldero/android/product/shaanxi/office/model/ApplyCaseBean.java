package com.eldero.android.product.shaanxi.office.model;

import android.os.Parcel;
import android.support.annotation.Keep;

/**
 * 申报的办件 (我的办件、待评价、可投诉的办件共用的字段)
 */
@Keep
public class ApplyCaseBean {
    private String SBLSH;//申报流水号
    private String SXBM;//事项编码
    private String SXID;//事项id
    private String SXMC;//事项名称
    private String SBXMMC;//申报项目名称
    private String STATE;//办理状态
    private SBSJBean SBSJ;//申报时间

    public String getSBLSH() {
        return SBLSH;
    }

    public String getSXBM() {
        return SXBM;
    }

    public String getSXID() {
        return SXID;
    }

    public String getSXMC() {
        return SXMC;
    }

    public String getSBXMMC() {
        return SBXMMC;
    }

    public String getSTATE() {
        return STATE;
    }

    public SBSJBean getSBSJ() {
        return SBSJ;
    }

    protected ApplyCaseBean() {
    }

    protected ApplyCaseBean(Parcel in) {
        SBLSH = in.readString();
        SXBM = in.readString();
        SXID = in.readString();
        SXMC = in.readString();
        SBXMMC = in.readString();
        STATE = in.readString();
        if (in.readByte() != 0) {
            SBSJ = new SBSJBean();
            SBSJ.time = in.readLong();
        }
    }

    protected void writeCase(Parcel dest) {
        dest.writeString(SBLSH);
        dest.writeString(SXBM);
        dest.writeString(SXID);
        dest.writeString(SXMC);
        dest.writeString(SBXMMC);
        dest.writeString(STATE);
        dest.writeByte((byte) (SBSJ != null ? 1 : 0));
        if (SBSJ != null) {
            dest.writeLong(SBSJ.time);
        }
    }

    @Keep
    public static class SBSJBean {
        private long time;

        public long getTime() {
            return time;
        }
    }
}
