/*
 * Carries one channel or column resource between the JSON parser, the local database, the
 * presenter and the view, and can be passed between Android components as a Parcelable. Most
 * string fields start as empty strings rather than null, with isShow defaulting to "1" and
 * isshowtopview to "0". Parcel support works as a pair: writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR exposes that
 * constructor to the framework. The nested apps and infos lists travel only through the parcel and
 * the setters, not through the full constructor.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppRecord;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ResourceBean implements Parcelable {

    /**
     * Nullable Long key; it goes through writeValue and readValue so that a null id survives
     * parceling, which writeLong could not express.
     */
    private Long id;
    /**
     * 资源id
     */
    private String resourceId = "";
    /**
     * 资源名称
     */
    private String resourceName = "";
    /**
     * 资源类型
     */
    private String resourceType = "";
    /**
     * 常用标志
     */
    private String commonType = "";
    /**
     * 互动类型
     */
    private String hudongType = "";
    /**
     * Filled from the JSON key inventtype, and left as an empty string when the key is absent.
     */
    private String inventtype = "";
    /**
     * 互动地址
     */
    private String hudongUrl = "";
    /**
     * 轻应用类型
     */
    private String lightapptype = "";
    /**
     * 轻应用url
     */
    private String lightappurl = "";
    /**
     * 展示类型
     */
    private String showtype = "";
    /**
     * 栏目图片地址
     */
    private String cateimgUrl = "";
    /**
     * 是否需要登录访问
     */
    private String islogin = "";
    /**
     * 轮播id
     */
    private String bannerid = "";
    /**
     * 父栏目id
     */
    private String parid = "";
    /**
     * 频道id
     */
    private String channelid = "";
    /**
     * 栏目id
     */
    private String cateid = "";
    /**
     * 排序id
     */
    private int orderid;
    /**
     * Filled from the JSON key weibotype, and left empty when the key is absent.
     */
    private String weibotype = "";
    /**
     * 是否开启评论功能
     */
    private int iscomment;
    /**
     * 是否开启搜索
     */
    private int issearch;
    /**
     * 是否展示
     */
    private String isShow = "1";
    /**
     * 是否展示顶部视图
     */
    private String isshowtopview = "0";
    /**
     * Raw string from the JSON key time, with no parsing; unlike the fields above, it starts as
     * null under the no-arg constructor.
     */
    private String time;
    /**
     * 应用布局
     */
    private String applayout;
    /**
     * Raw string from the JSON key spec; it is null until set because it has no initializer.
     */
    private String spec;
    /**
     * 轻应用列表
     */
    private List<AppRecord> apps;
    /**
     * 信息列表
     */
    private List<InfoBean> infos;

    /**
     * The parser creates beans with this constructor and fills them through setters, so every
     * field keeps its declared default until it is set.
     */
    public ResourceBean() {
    }

    /**
     * Sets every scalar field in one call. The parameter order differs from the field declaration
     * order (orderid sits between islogin and bannerid), so callers must follow this signature
     * rather than the field list. apps and infos are not parameters and stay null.
     */
    public ResourceBean(Long id, String resourceId, String resourceName, String resourceType, String commonType, String hudongType, String inventtype, String hudongUrl, String lightapptype, String lightappurl, String showtype, String cateimgUrl, String islogin, int orderid, String bannerid, String parid, String channelid, String cateid, String weibotype,int iscomment,int issearch,String isShow,String isshowtopview,String time,String applayout,String spec) {
        this.id = id;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.commonType = commonType;
        this.hudongType = hudongType;
        this.inventtype = inventtype;
        this.hudongUrl = hudongUrl;
        this.lightapptype = lightapptype;
        this.lightappurl = lightappurl;
        this.showtype = showtype;
        this.cateimgUrl = cateimgUrl;
        this.islogin = islogin;
        this.orderid = orderid;
        this.bannerid = bannerid;
        this.parid = parid;
        this.channelid = channelid;
        this.cateid = cateid;
        this.weibotype = weibotype;
        this.iscomment = iscomment;
        this.issearch = issearch;
        this.isShow = isShow;
        this.isshowtopview = isshowtopview;
        this.time = time;
        this.applayout = applayout;
        this.spec = spec;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getCommonType() {
        return commonType;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public String getHudongType() {
        return hudongType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getHudongUrl() {
        return hudongUrl;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getCateimgUrl() {
        return cateimgUrl;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    /**
     * The repository sorts stored rows in ascending order by the Orderid column.
     */
    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getParid() {
        return parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    /**
     * The parser sets this to 1 when the JSON omits it, while issearch falls back to 0.
     */
    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public int getIssearch() {
        return issearch;
    }

    public void setIssearch(int issearch) {
        this.issearch = issearch;
    }

    /**
     * The parser stores "1" for the first AppConfig.pageSize entries of a channel and "0" for
     * every other entry; the repository can filter stored rows on this value.
     */
    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getApplayout() {
        return applayout;
    }

    public void setApplayout(String applayout) {
        this.applayout = applayout;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Returns the stored list itself; it is null on beans built by either constructor and non-null
     * after unparceling.
     */
    public List<AppRecord> getApps() {
        return apps;
    }

    public void setApps(List<AppRecord> apps) {
        this.apps = apps;
    }

    /**
     * May be null, including after unparceling when a null list was written.
     */
    public List<InfoBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    /**
     * Rebuilds a bean from a parcel. Each read must match the type and position of the matching
     * write in writeToParcel, because a Parcel keeps no field names and one mismatch shifts every
     * later value.
     */
    protected ResourceBean(Parcel in) {
        // readValue pairs with writeValue and returns null when null was written, which keeps id
        // nullable.
        id = (Long) in.readValue(Long.class.getClassLoader());
        resourceId = in.readString();
        resourceName = in.readString();
        resourceType = in.readString();
        commonType = in.readString();
        hudongType = in.readString();
        inventtype = in.readString();
        hudongUrl = in.readString();
        lightapptype = in.readString();
        lightappurl = in.readString();
        showtype = in.readString();
        cateimgUrl = in.readString();
        islogin = in.readString();
        orderid = in.readInt();
        bannerid = in.readString();
        parid = in.readString();
        channelid = in.readString();
        cateid = in.readString();
        weibotype = in.readString();
        iscomment = in.readInt();
        issearch = in.readInt();
        isShow = in.readString();
        isshowtopview = in.readString();
        time = in.readString();
        applayout = in.readString();
        spec = in.readString();
        // apps gets a fresh ArrayList before readList fills it, so it is non-null here even when a
        // null list was written; readList needs the class loader to rebuild the AppRecord
        // elements.
        apps = new ArrayList<>();
        in.readList(apps, AppRecord.class.getClassLoader());
        // createTypedArrayList uses the InfoBean CREATOR and returns null when writeTypedList was
        // given null, so infos, unlike apps, can come back null.
        infos = in.createTypedArrayList(InfoBean.CREATOR);
    }

    /**
     * Parcelable requires this exact public static final field, which the framework uses to build
     * single beans and sized arrays.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel in) {
            return new ResourceBean(in);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them, and flags is not
     * used. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeString(resourceType);
        dest.writeString(commonType);
        dest.writeString(hudongType);
        dest.writeString(inventtype);
        dest.writeString(hudongUrl);
        dest.writeString(lightapptype);
        dest.writeString(lightappurl);
        dest.writeString(showtype);
        dest.writeString(cateimgUrl);
        dest.writeString(islogin);
        dest.writeInt(orderid);
        dest.writeString(bannerid);
        dest.writeString(parid);
        dest.writeString(channelid);
        dest.writeString(cateid);
        dest.writeString(weibotype);
        dest.writeInt(iscomment);
        dest.writeInt(issearch);
        dest.writeString(isShow);
        dest.writeString(isshowtopview);
        dest.writeString(time);
        dest.writeString(applayout);
        dest.writeString(spec);
        // writeList writes apps element by element as generic values to match readList;
        // writeTypedList writes infos through each InfoBean's own writeToParcel to match
        // createTypedArrayList.
        dest.writeList(apps);
        dest.writeTypedList(infos);
    }
}
