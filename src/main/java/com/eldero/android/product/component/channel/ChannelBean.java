/*
 * Holds one channel as twenty string fields and lets it cross component boundaries as a
 * Parcelable. The presenter gets instances from Gson parsing of the server reply and from the
 * channel DAO, and the home fragment reads the name and id from them. The Parcel write and read
 * methods must list the fields in the same order, because Parcel values carry no keys. @Keep stops
 * a code shrinker from removing or renaming the class, and reflection-based mappers such as Gson
 * rely on its field names.
 */
package com.eldero.android.product.component.channel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class ChannelBean implements Parcelable{

  /**
   * Every field is a String, even ones that look like flags or numbers, so any caller that needs a
   * number parses the value itself. A field is null when it was absent from the JSON or was never
   * set after the no-arg constructor.
   */
  private String id;
  private String havenew;
  private String channeltype;
  private String firstpic;
  private String name;
  private String orderid;
  private String coltype;
  private String type;
  private String islogin;
  private String hudongtype;
  private String hudongurl;
  private String inventtype;
  private String hudongname;
  private String remark;
  private String cateimgurl;
  private String lightappurl;
  private String issearch;
  private String bannerid;
  private String weibotype;
  private String commontype;
  
  public String getId() {
    return id;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public String getHavenew() {
    return havenew;
  }
  
  public void setHavenew(String havenew) {
    this.havenew = havenew;
  }
  
  public String getChanneltype() {
    return channeltype;
  }
  
  public void setChanneltype(String channeltype) {
    this.channeltype = channeltype;
  }
  
  public String getFirstpic() {
    return firstpic;
  }
  
  public void setFirstpic(String firstpic) {
    this.firstpic = firstpic;
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public String getOrderid() {
    return orderid;
  }
  
  public void setOrderid(String orderid) {
    this.orderid = orderid;
  }
  
  public String getColtype() {
    return coltype;
  }
  
  public void setColtype(String coltype) {
    this.coltype = coltype;
  }
  
  public String getType() {
    return type;
  }
  
  public void setType(String type) {
    this.type = type;
  }
  
  public String getIslogin() {
    return islogin;
  }
  
  public void setIslogin(String islogin) {
    this.islogin = islogin;
  }
  
  public String getHudongtype() {
    return hudongtype;
  }
  
  public void setHudongtype(String hudongtype) {
    this.hudongtype = hudongtype;
  }
  
  public String getHudongurl() {
    return hudongurl;
  }
  
  public void setHudongurl(String hudongurl) {
    this.hudongurl = hudongurl;
  }
  
  public String getInventtype() {
    return inventtype;
  }
  
  public void setInventtype(String inventtype) {
    this.inventtype = inventtype;
  }
  
  public String getHudongname() {
    return hudongname;
  }
  
  public void setHudongname(String hudongname) {
    this.hudongname = hudongname;
  }
  
  public String getRemark() {
    return remark;
  }
  
  public void setRemark(String remark) {
    this.remark = remark;
  }
  
  public String getCateimgurl() {
    return cateimgurl;
  }
  
  public void setCateimgurl(String cateimgurl) {
    this.cateimgurl = cateimgurl;
  }
  
  public String getLightappurl() {
    return lightappurl;
  }
  
  public void setLightappurl(String lightappurl) {
    this.lightappurl = lightappurl;
  }
  
  public String getIssearch() {
    return issearch;
  }
  
  public void setIssearch(String issearch) {
    this.issearch = issearch;
  }
  
  public String getBannerid() {
    return bannerid;
  }
  
  public void setBannerid(String bannerid) {
    this.bannerid = bannerid;
  }
  
  public String getWeibotype() {
    return weibotype;
  }
  
  public void setWeibotype(String weibotype) {
    this.weibotype = weibotype;
  }
  
  public String getCommontype() {
    return commontype;
  }
  
  public void setCommontype(String commontype) {
    this.commontype = commontype;
  }
  
  /**
   * Returns 0 because the object writes no file descriptors into the Parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }
  
  /**
   * Writes the fields in declaration order, and Parcel.writeString accepts null. The protected
   * Parcel constructor reads in the same order, so if a field is added, moved or removed here,
   * that constructor must change at the same position. Otherwise each later field would shift into
   * its neighbour.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.havenew);
    dest.writeString(this.channeltype);
    dest.writeString(this.firstpic);
    dest.writeString(this.name);
    dest.writeString(this.orderid);
    dest.writeString(this.coltype);
    dest.writeString(this.type);
    dest.writeString(this.islogin);
    dest.writeString(this.hudongtype);
    dest.writeString(this.hudongurl);
    dest.writeString(this.inventtype);
    dest.writeString(this.hudongname);
    dest.writeString(this.remark);
    dest.writeString(this.cateimgurl);
    dest.writeString(this.lightappurl);
    dest.writeString(this.issearch);
    dest.writeString(this.bannerid);
    dest.writeString(this.weibotype);
    dest.writeString(this.commontype);
  }
  
  /**
   * Mirrors writeToParcel step for step. For example, the ninth string read becomes islogin only
   * because islogin is also the ninth string written.
   */
  protected ChannelBean(Parcel in) {
    this.id = in.readString();
    this.havenew = in.readString();
    this.channeltype = in.readString();
    this.firstpic = in.readString();
    this.name = in.readString();
    this.orderid = in.readString();
    this.coltype = in.readString();
    this.type = in.readString();
    this.islogin = in.readString();
    this.hudongtype = in.readString();
    this.hudongurl = in.readString();
    this.inventtype = in.readString();
    this.hudongname = in.readString();
    this.remark = in.readString();
    this.cateimgurl = in.readString();
    this.lightappurl = in.readString();
    this.issearch = in.readString();
    this.bannerid = in.readString();
    this.weibotype = in.readString();
    this.commontype = in.readString();
  }
  
  /**
   * The parameters follow the field declaration order, and each one is stored without any check,
   * so null is kept as null.
   */
  public ChannelBean(String id, String havenew, String channeltype,
      String firstpic, String name, String orderid,
      String coltype, String type, String islogin,
      String hudongtype, String hudongurl, String inventtype,
      String hudongname, String remark, String cateimgurl,
      String lightappurl, String issearch, String bannerid,
      String weibotype, String commontype) {
    this.id = id;
    this.havenew = havenew;
    this.channeltype = channeltype;
    this.firstpic = firstpic;
    this.name = name;
    this.orderid = orderid;
    this.coltype = coltype;
    this.type = type;
    this.islogin = islogin;
    this.hudongtype = hudongtype;
    this.hudongurl = hudongurl;
    this.inventtype = inventtype;
    this.hudongname = hudongname;
    this.remark = remark;
    this.cateimgurl = cateimgurl;
    this.lightappurl = lightappurl;
    this.issearch = issearch;
    this.bannerid = bannerid;
    this.weibotype = weibotype;
    this.commontype = commontype;
  }
  
  /**
   * Leaves every field null. Setters or a reflection-based mapper fill it in afterwards.
   */
  public ChannelBean() {
  }
  
  /**
   * Android finds this Parcelable factory through a public static field named exactly CREATOR, so
   * the name must not change.
   */
  public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
    @Override
    public ChannelBean createFromParcel(Parcel source) {
      return new ChannelBean(source);
    }
    
    @Override
    public ChannelBean[] newArray(int size) {
      // Returns an array of the requested size with every slot null, which Parcel fills when it
      // reads typed arrays.
      return new ChannelBean[size];
    }
  };
  
  
}
