/*
 * Holds one list item as a Parcelable value object. InfoJsonParser fills a fresh instance through
 * its setters, InfoListPresenter writes whole lists of them to the database, and the screen
 * receives them through the contract's callbacks. writeToParcel and the Parcel constructor must
 * read and write the same fields in the same order, because a Parcel has no field names. The flags
 * isTop, isRead and isSelected are set by neither the field-by-field constructor nor any setter,
 * yet they still travel through the Parcel.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信息数据实体
 */
public class InfoBean implements Parcelable {

    /**
     * Boxed Long, so it may be null. It is written with writeValue, which records a type tag, so
     * null survives a Parcel round trip.
     */
    private Long infoId;
    private String titleId;           //titleId
    private String resourceId;        //资源ID
    private String resName;           //资源名称
    private String titleText;         //标题
    private String titleSubText;      //次标题
    private String summary;           //摘要
    /**
     * The parser stores this with "_source" already rewritten to "_middle". The presenter later
     * derives a "_big" variant from it for the image carousel.
     */
    private String imageUrl;          //图片
    private String source;            //来源
    private String time;              //发布时间
    private String url;               //文章链接
    private String category;
    private String author;              //作者
    /**
     * Cached rows are sorted by this value in descending order, so larger topId values come first.
     * The parser defaults it to 0 when the key is absent.
     */
    private int topId;                  //置顶
    /**
     * Secondary sort key for cached rows, in ascending order after topId. The parser defaults it
     * to 0.
     */
    private int orderId;                //排序标识
    private String poiType;
    private String poiLocation;
    private String address;           //地址
    private String infoType;          //infotype
    private String listType;          //列表类型
    private String ztId;              //专题id
    private String zName;             //专题名称
    private int commentCount;         //评论数量
    /**
     * Kept as an int, not a boolean. The parser defaults it to 1 when "iscomment" is missing.
     */
    private int isComment;            //是否允许评论
    private String coverImage;        //封面图
    private String subtitle;          //副标题
    /**
     * The parser sets this to "c" for every item it builds.
     */
    private String type;
    private String videoUrl;          //视频地址
    private String audioUrl;          //音频地址
    private String audioTime;         //语音时长
    private String tagName;
    private String tagColor;
    /**
     * Initialised to false and changed only by reading a Parcel.
     */
    private boolean isTop = false;    //是否置顶
    /**
     * Defaults to false. Like isTop, it has no setter and is only carried through the Parcel.
     */
    private boolean isRead;           //是否已读
    /**
     * Public and mutable, so views can toggle it directly. It is still serialised as the last byte
     * of the Parcel.
     */
    public boolean isSelected = false;

    /**
     * Used by InfoJsonParser, which creates an empty bean and then fills it with setters.
     */
    public InfoBean() {
    }

    /**
     * Assigns every field except isTop, isRead and isSelected, which keep their defaults. The last
     * two parameters are tagColor then tagName, the reverse of the field declaration order, so
     * positional callers must pass the colour before the name.
     */
    public InfoBean(Long infoId, String titleId, String resourceId, String resName, String titleText,
                    String titleSubText, String summary, String imageUrl, String source, String time,
                    String url, String category, String author, int topId, int orderId,
                    String poiType, String poiLocation, String address, String infoType, String listType,
                    String ztId, String zName, int commentCount, int isComment,
                    String coverImage, String subtitle, String type, String videoUrl, String audioUrl, String audioTime, String tagColor, String tagName) {
        this.infoId = infoId;
        this.titleId = titleId;
        this.resourceId = resourceId;
        this.resName = resName;
        this.titleText = titleText;
        this.titleSubText = titleSubText;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.source = source;
        this.time = time;
        this.url = url;
        this.category = category;
        this.author = author;
        this.topId = topId;
        this.orderId = orderId;
        this.poiType = poiType;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.listType = listType;
        this.ztId = ztId;
        this.zName = zName;
        this.commentCount = commentCount;
        this.isComment = isComment;
        this.coverImage = coverImage;
        this.subtitle = subtitle;
        this.type = type;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.audioTime = audioTime;
        this.tagColor = tagColor;
        this.tagName = tagName;
    }


    public Long getInfoId() {
        return infoId;
    }

    public void setInfoId(Long infoId) {
        this.infoId = infoId;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the stored URL string unchanged. When the server sends several images, it can be a
     * comma-separated list, and the presenter splits it.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getZtId() {
        return ztId;
    }

    public void setZtId(String ztId) {
        this.ztId = ztId;
    }

    public String getZName() {
        return zName;
    }

    public void setZName(String zName) {
        this.zName = zName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Holds "c" for items built by InfoJsonParser. Other producers may set any string.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Returns 0 because the bean carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 35 values in a fixed sequence: the Long id, string and int fields in declaration
     * order, and three flag bytes at the end. InfoBean(Parcel) must read exactly this sequence.
     * Adding a field means inserting it at the same position in both methods, or every later value
     * is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue instead of writeLong, because infoId is a nullable Long.
        dest.writeValue(this.infoId);
        dest.writeString(this.titleId);
        dest.writeString(this.resourceId);
        dest.writeString(this.resName);
        dest.writeString(this.titleText);
        dest.writeString(this.titleSubText);
        dest.writeString(this.summary);
        dest.writeString(this.imageUrl);
        dest.writeString(this.source);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeString(this.category);
        dest.writeString(this.author);
        // topId and orderId are written between author and poiType. The reader must read them as
        // ints at this same point.
        dest.writeInt(this.topId);
        dest.writeInt(this.orderId);
        dest.writeString(this.poiType);
        dest.writeString(this.poiLocation);
        dest.writeString(this.address);
        dest.writeString(this.infoType);
        dest.writeString(this.listType);
        dest.writeString(this.ztId);
        dest.writeString(this.zName);
        // commentCount and isComment are the second pair of ints, written between zName and
        // coverImage.
        dest.writeInt(this.commentCount);
        dest.writeInt(this.isComment);
        dest.writeString(this.coverImage);
        dest.writeString(this.subtitle);
        dest.writeString(this.type);
        dest.writeString(this.videoUrl);
        dest.writeString(this.audioUrl);
        dest.writeString(this.audioTime);
        // tagColor is written before tagName, matching the read order in the Parcel constructor.
        dest.writeString(this.tagColor);
        dest.writeString(this.tagName);
        // Booleans are encoded as one byte each: 1 for true, 0 for false. For example, isTop=true,
        // isRead=false and isSelected=true give the bytes 1, 0, 1.
        dest.writeByte(isTop ? (byte) 1 : (byte) 0);
        dest.writeByte(isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);

    }

    /**
     * Rebuilds a bean by reading the values in the order writeToParcel wrote them. Reached through
     * CREATOR.createFromParcel.
     */
    protected InfoBean(Parcel in) {
        // readValue uses the type tag written by writeValue, so it returns null when a null id was
        // written. The class loader argument is what readValue needs to resolve the tagged type.
        this.infoId = (Long) in.readValue(Long.class.getClassLoader());
        this.titleId = in.readString();
        this.resourceId = in.readString();
        this.resName = in.readString();
        this.titleText = in.readString();
        this.titleSubText = in.readString();
        this.summary = in.readString();
        this.imageUrl = in.readString();
        this.source = in.readString();
        this.time = in.readString();
        this.url = in.readString();
        this.category = in.readString();
        this.author = in.readString();
        this.topId = in.readInt();
        this.orderId = in.readInt();
        this.poiType = in.readString();
        this.poiLocation = in.readString();
        this.address = in.readString();
        this.infoType = in.readString();
        this.listType = in.readString();
        this.ztId = in.readString();
        this.zName = in.readString();
        this.commentCount = in.readInt();
        this.isComment = in.readInt();
        this.coverImage = in.readString();
        this.subtitle = in.readString();
        this.type = in.readString();
        this.videoUrl = in.readString();
        this.audioUrl = in.readString();
        this.audioTime = in.readString();
        this.tagColor = in.readString();
        this.tagName = in.readString();
        // Any non-zero byte decodes as true.
        this.isTop = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel InfoBean instances.
     * newArray lets the framework build typed arrays, for example for a Parcelable list extra.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel source) {
            return new InfoBean(source);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };
}
