package com.eldero.android.product.shaanxi.interaction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的咨询/投诉, 由 InteractionApi.parseInteraction 填充
 */
public class InteractionMineBean implements Parcelable {
    private String REGION_ID;
    private String DEPART_ID;
    private String DEAL_RESULT;//处理结果
    private String PHONE;
    private String SXID;
    private String USER_ID;
    private String REPLAYER;
    private String EMAIL;
    private String LY;
    private String STATUS;//处理状态
    private String SXBM;
    private String USERNAME;
    private String DEPART_NAME;//受理部门
    private String TITLE;
    private String ID;
    private String CONTENT;//内容
    private String SXMC;//事项名称
    private String ID_TONGJI_INDEX;
    private String TYPE;//2 咨询 3 投诉
    private WRITEDATEBean WRITE_DATE;//提交时间
    private DEALDATEBean DEAL_DATE;//处理时间

    public InteractionMineBean() {
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public void setDEPART_ID(String DEPART_ID) {
        this.DEPART_ID = DEPART_ID;
    }

    public String getDEAL_RESULT() {
        return DEAL_RESULT;
    }

    public void setDEAL_RESULT(String DEAL_RESULT) {
        this.DEAL_RESULT = DEAL_RESULT;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public void setSXID(String SXID) {
        this.SXID = SXID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setREPLAYER(String REPLAYER) {
        this.REPLAYER = REPLAYER;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setLY(String LY) {
        this.LY = LY;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSXBM(String SXBM) {
        this.SXBM = SXBM;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getDEPART_NAME() {
        return DEPART_NAME;
    }

    public void setDEPART_NAME(String DEPART_NAME) {
        this.DEPART_NAME = DEPART_NAME;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getSXMC() {
        return SXMC;
    }

    public void setSXMC(String SXMC) {
        this.SXMC = SXMC;
    }

    public void setID_TONGJI_INDEX(String ID_TONGJI_INDEX) {
        this.ID_TONGJI_INDEX = ID_TONGJI_INDEX;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public WRITEDATEBean getWRITE_DATE() {
        return WRITE_DATE;
    }

    public void setWRITE_DATE(WRITEDATEBean WRITE_DATE) {
        this.WRITE_DATE = WRITE_DATE;
    }

    public DEALDATEBean getDEAL_DATE() {
        return DEAL_DATE;
    }

    public void setDEAL_DATE(DEALDATEBean DEAL_DATE) {
        this.DEAL_DATE = DEAL_DATE;
    }

    protected InteractionMineBean(Parcel in) {
        REGION_ID = in.readString();
        DEPART_ID = in.readString();
        DEAL_RESULT = in.readString();
        PHONE = in.readString();
        SXID = in.readString();
        USER_ID = in.readString();
        REPLAYER = in.readString();
        EMAIL = in.readString();
        LY = in.readString();
        STATUS = in.readString();
        SXBM = in.readString();
        USERNAME = in.readString();
        DEPART_NAME = in.readString();
        TITLE = in.readString();
        ID = in.readString();
        CONTENT = in.readString();
        SXMC = in.readString();
        ID_TONGJI_INDEX = in.readString();
        TYPE = in.readString();
        if (in.readByte() != 0) {
            WRITE_DATE = new WRITEDATEBean();
            WRITE_DATE.setTime(in.readLong());
        }
        if (in.readByte() != 0) {
            DEAL_DATE = new DEALDATEBean();
            DEAL_DATE.setTime(in.readLong());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(REGION_ID);
        dest.writeString(DEPART_ID);
        dest.writeString(DEAL_RESULT);
        dest.writeString(PHONE);
        dest.writeString(SXID);
        dest.writeString(USER_ID);
        dest.writeString(REPLAYER);
        dest.writeString(EMAIL);
        dest.writeString(LY);
        dest.writeString(STATUS);
        dest.writeString(SXBM);
        dest.writeString(USERNAME);
        dest.writeString(DEPART_NAME);
        dest.writeString(TITLE);
        dest.writeString(ID);
        dest.writeString(CONTENT);
        dest.writeString(SXMC);
        dest.writeString(ID_TONGJI_INDEX);
        dest.writeString(TYPE);
        dest.writeByte((byte) (WRITE_DATE != null ? 1 : 0));
        if (WRITE_DATE != null) {
            dest.writeLong(WRITE_DATE.getTime());
        }
        dest.writeByte((byte) (DEAL_DATE != null ? 1 : 0));
        if (DEAL_DATE != null) {
            dest.writeLong(DEAL_DATE.getTime());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InteractionMineBean> CREATOR = new Creator<InteractionMineBean>() {
        @Override
        public InteractionMineBean createFromParcel(Parcel in) {
            return new InteractionMineBean(in);
        }

        @Override
        public InteractionMineBean[] newArray(int size) {
            return new InteractionMineBean[size];
        }
    };

    public static class WRITEDATEBean {
        private long time;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    public static class DEALDATEBean {
        private long time;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
