/*
 * A mutable record for one listed resource: title, summary, times, links, image, list layout, tag,
 * map location and media link, all as strings except the Long id. It can be built in one call with
 * every value, or built empty and filled through setters; no method checks or converts any value.
 */
package com.eldero.android.product.component.lightapp.model;

public class AppRecord {
    /**
     * Boxed Long, so it can be null; unboxing a null id to long throws NullPointerException.
     */
    private Long id;
    private String title;//资源标题
    private String subtitle;//摘要
    private String time;//创建时间
    private String source;//来源
    private String url;//资源文件地址
    private String imageUrl;//图片地址
    private String type;//应用类型
    /**
     * Codes are strings, so a layout switch must compare "1", "2" or "3" as text.
     */
    private String listType;//列表类型 1 凸起列表 2 垂直列表 3 九宫格列表
    private String tagName;//标签
    private String tagColor;//标签色值
    private String zoneId;//区域标签
    /**
     * Compare with "1" as text; null and empty both fall into the not-a-map case.
     */
    private String poiType;//是否是地图 1 是 其他不是
    /**
     * A single string for the coordinates; it is not split here, so whoever reads it must parse
     * it.
     */
    private String poiLocation;//地理坐标
    private String address;//地址
    private String infoType;//资源类型 1 新闻 2 专题 3 视频
    /**
     * Send time kept as text; ordering by it works only if every value uses the same fixed-width
     * format.
     */
    private String sendTime;
    private String audioUrl;

    /**
     * Parameters follow field order, and all seventeen after id are Strings, so swapping two of
     * them still compiles; callers must match this order exactly, e.g. imageUrl comes right after
     * url and before type.
     */
    public AppRecord(Long id, String title, String subtitle, String time, String source, String url, String imageUrl, String type, String listType, String tagName, String tagColor, String zoneId, String poiType, String poiLocation, String address, String infoType, String sendTime, String audioUrl) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
        this.source = source;
        this.url = url;
        this.imageUrl = imageUrl;
        this.type = type;
        this.listType = listType;
        this.tagName = tagName;
        this.tagColor = tagColor;
        this.zoneId = zoneId;
        this.poiType = poiType;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.sendTime = sendTime;
        this.audioUrl = audioUrl;
    }

    /**
     * Leaves every field null, for code that fills the record through setters one by one.
     */
    public AppRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getListType() {
        return this.listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagColor() {
        return this.tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getZoneId() {
        return this.zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getPoiType() {
        return this.poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getPoiLocation() {
        return this.poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoType() {
        return this.infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

}
