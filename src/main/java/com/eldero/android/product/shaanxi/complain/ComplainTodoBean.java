package com.eldero.android.product.shaanxi.complain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.eldero.android.product.shaanxi.office.model.ApplyCaseBean;

/**
 * 可投诉的办件
 */
@Keep
public class ComplainTodoBean extends ApplyCaseBean implements Parcelable {

    protected ComplainTodoBean(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeCase(dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComplainTodoBean> CREATOR = new Creator<ComplainTodoBean>() {
        @Override
        public ComplainTodoBean createFromParcel(Parcel in) {
            return new ComplainTodoBean(in);
        }

        @Override
        public ComplainTodoBean[] newArray(int size) {
            return new ComplainTodoBean[size];
        }
    };
}
