package com.eldero.android.product.shaanxi.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * 已评价的办件
 */
@Keep
public class AppraisalDoneBean implements Parcelable {
    private String APPLY_NAME;//申报名称
    private CREATORDATEBean CREATOR_DATE;//评价时间
    private String SERIAL_NUMBER;//办件流水号
    private String STAR_LEVEL;//总体评价
    private String QUALITY_STAR_LEVEL;//服务质量
    private String TIME_STAR_LEVEL;//办理时效
    private String MAJOR_STAR_LEVEL;//专业程度
    private String EVALUATE_CONTENT;//评价内容

    public String getAPPLY_NAME() {
        return APPLY_NAME;
    }

    public CREATORDATEBean getCREATOR_DATE() {
        return CREATOR_DATE;
    }

    public String getSERIAL_NUMBER() {
        return SERIAL_NUMBER;
    }

    public String getSTAR_LEVEL() {
        return STAR_LEVEL;
    }

    public String getQUALITY_STAR_LEVEL() {
        return QUALITY_STAR_LEVEL;
    }

    public String getTIME_STAR_LEVEL() {
        return TIME_STAR_LEVEL;
    }

    public String getMAJOR_STAR_LEVEL() {
        return MAJOR_STAR_LEVEL;
    }

    public String getEVALUATE_CONTENT() {
        return EVALUATE_CONTENT;
    }

    protected AppraisalDoneBean(Parcel in) {
        APPLY_NAME = in.readString();
        if (in.readByte() != 0) {
            CREATOR_DATE = new CREATORDATEBean();
            CREATOR_DATE.time = in.readLong();
        }
        SERIAL_NUMBER = in.readString();
        STAR_LEVEL = in.readString();
        QUALITY_STAR_LEVEL = in.readString();
        TIME_STAR_LEVEL = in.readString();
        MAJOR_STAR_LEVEL = in.readString();
        EVALUATE_CONTENT = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(APPLY_NAME);
        dest.writeByte((byte) (CREATOR_DATE != null ? 1 : 0));
        if (CREATOR_DATE != null) {
            dest.writeLong(CREATOR_DATE.time);
        }
        dest.writeString(SERIAL_NUMBER);
        dest.writeString(STAR_LEVEL);
        dest.writeString(QUALITY_STAR_LEVEL);
        dest.writeString(TIME_STAR_LEVEL);
        dest.writeString(MAJOR_STAR_LEVEL);
        dest.writeString(EVALUATE_CONTENT);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppraisalDoneBean> CREATOR = new Creator<AppraisalDoneBean>() {
        @Override
        public AppraisalDoneBean createFromParcel(Parcel in) {
            return new AppraisalDoneBean(in);
        }

        @Override
        public AppraisalDoneBean[] newArray(int size) {
            return new AppraisalDoneBean[size];
        }
    };

    @Keep
    public static class CREATORDATEBean {
        private long time;

        public long getTime() {
            return time;
        }
    }
}
