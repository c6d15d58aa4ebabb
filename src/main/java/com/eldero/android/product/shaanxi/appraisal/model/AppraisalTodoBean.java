package com.eldero.android.product.shaanxi.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.eldero.android.product.shaanxi.office.model.ApplyCaseBean;

/**
 * 待评价的办件
 */
@Keep
public class AppraisalTodoBean extends ApplyCaseBean implements Parcelable {
    private String SQRMC;//申请人名称

    public String getSQRMC() {
        return SQRMC;
    }

    protected AppraisalTodoBean(Parcel in) {
        super(in);
        SQRMC = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeCase(dest);
        dest.writeString(SQRMC);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppraisalTodoBean> CREATOR = new Creator<AppraisalTodoBean>() {
        @Override
        public AppraisalTodoBean createFromParcel(Parcel in) {
            return new AppraisalTodoBean(in);
        }

        @Override
        public AppraisalTodoBean[] newArray(int size) {
            return new AppraisalTodoBean[size];
        }
    };
}
