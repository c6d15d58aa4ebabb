/*
 * Plain model that Gson fills from the photo-set response: the set's title, subtitle, source, time
 * and download URL, plus a list of photo items that each carry original, middle and thumbnail URLs
 * and a caption. @Keep keeps the class from being removed or renamed by code shrinking, which
 * matters because Gson matches JSON keys to field names.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class PhotoEntity {

    private String downurl;

    private String source;

    private String time;

    private String titleid;

    private String titlesubtext;

    private String titletext;
    /**
     * pics order is the display order; the presenter maps it by index to the list of original
     * URLs.
     */
    private List<PhotoItem> pics;

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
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

    public String getTitleid() {
        return titleid;
    }

    public void setTitleid(String titleid) {
        this.titleid = titleid;
    }

    public String getTitlesubtext() {
        return titlesubtext;
    }

    public void setTitlesubtext(String titlesubtext) {
        this.titlesubtext = titlesubtext;
    }

    public String getTitletext() {
        return titletext;
    }

    public void setTitletext(String titletext) {
        this.titletext = titletext;
    }

    public List<PhotoItem> getPics() {
        return pics;
    }

    public void setPics(List<PhotoItem> pics) {
        this.pics = pics;
    }

    /**
     * PhotoItem has no setters; Gson fills its private fields by reflection, so each field name
     * must match its JSON key.
     */
    public static class PhotoItem {
        private String originalUrl;
        private String middleUrl;
        private String thumbUrl;

        private String caption;

        public String getOriginalUrl() {
            return originalUrl;
        }

        public String getMiddleUrl() {
            return middleUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getCaption() {
            return caption;
        }

    }
}
