package com.eldero.android.product.shaanxi.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * 收货地址
 */
@Keep
public class AddressBean implements Parcelable {
    private String iid;
    private String username;//收件人
    private String phone;
    private String linkaddress;//所在地区
    private String detailaddress;//详细地址
    private int status;//2 默认地址

    public String getIid() {
        return iid;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getLinkaddress() {
        return linkaddress;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    protected AddressBean(Parcel in) {
        iid = in.readString();
        username = in.readString();
        phone = in.readString();
        linkaddress = in.readString();
        detailaddress = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iid);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(linkaddress);
        dest.writeString(detailaddress);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
