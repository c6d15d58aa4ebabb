/*
 * Holds one card record as ten string fields and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the fields in the same fixed order,
 * and CREATOR lets the framework rebuild an instance from a Parcel. @Keep asks the shrinker to
 * leave the class and its members in place.
 */
package com.eldero.android.product.shaanxi.certificate.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class SbCardBean implements Parcelable {
    private String aac003;//姓名
    private String aaz500;
    private String aac002;//证件号码
    private String aac002_t;//证件类型名称
    private String aac203;//性别代码
    private String aac203_t;//性别
    private String aaz503;//证件号码
    private String aaz503_f;//证件号码转换打*码
    private String aab099;//社会保障卡号
    private String aab099_f;//社会保障卡号

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getAaz500() {
        return aaz500;
    }

    public void setAaz500(String aaz500) {
        this.aaz500 = aaz500;
    }

    public String getAac002() {
        return aac002;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public String getAac002_t() {
        return aac002_t;
    }

    public void setAac002_t(String aac002_t) {
        this.aac002_t = aac002_t;
    }

    public String getAac203() {
        return aac203;
    }

    public void setAac203(String aac203) {
        this.aac203 = aac203;
    }

    public String getAac203_t() {
        return aac203_t;
    }

    public void setAac203_t(String aac203_t) {
        this.aac203_t = aac203_t;
    }

    public String getAaz503() {
        return aaz503;
    }

    public void setAaz503(String aaz503) {
        this.aaz503 = aaz503;
    }

    public String getAaz503_f() {
        return aaz503_f;
    }

    public void setAaz503_f(String aaz503_f) {
        this.aaz503_f = aaz503_f;
    }

    public String getAab099() {
        return aab099;
    }

    public void setAab099(String aab099) {
        this.aab099 = aab099;
    }

    public String getAab099_f() {
        return aab099_f;
    }

    public void setAab099_f(String aab099_f) {
        this.aab099_f = aab099_f;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special contents flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in SbCardBean(Parcel). If a field is added,
        // removed or moved on one side only, every later value lands in the wrong field.
        // writeString accepts null, so unset fields come back as null.
        dest.writeString(this.aac003);
        dest.writeString(this.aaz500);
        dest.writeString(this.aac002);
        dest.writeString(this.aac002_t);
        dest.writeString(this.aac203);
        dest.writeString(this.aac203_t);
        dest.writeString(this.aaz503);
        dest.writeString(this.aaz503_f);
        dest.writeString(this.aab099);
        dest.writeString(this.aab099_f);
    }

    /**
     * Empty constructor; every field starts null until a setter fills it.
     */
    public SbCardBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. It is protected, so
     * other code builds instances from a Parcel through CREATOR.
     */
    protected SbCardBean(Parcel in) {
        this.aac003 = in.readString();
        this.aaz500 = in.readString();
        this.aac002 = in.readString();
        this.aac002_t = in.readString();
        this.aac203 = in.readString();
        this.aac203_t = in.readString();
        this.aaz503 = in.readString();
        this.aaz503_f = in.readString();
        this.aab099 = in.readString();
        this.aab099_f = in.readString();
    }

    /**
     * Parcelable needs this static field: the framework uses it to turn a Parcel back into a
     * SbCardBean and to make typed arrays.
     */
    public static final Parcelable.Creator<SbCardBean> CREATOR = new Parcelable.Creator<SbCardBean>() {
        @Override
        public SbCardBean createFromParcel(Parcel source) {
            return new SbCardBean(source);
        }

        @Override
        public SbCardBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new SbCardBean[size];
        }
    };
}
