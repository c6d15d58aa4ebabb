package com.eldero.android.product.component.splash;

import android.support.annotation.Keep;

/**
 * 启动页图片
 */
@Keep
public class PicsBean {
    private Long id;
    private String pic;//图片地址
    private String link;//点击链接
    private String text;//图片文字

    public PicsBean(Long id, String pic, String link, String text) {
        this.id = id;
        this.pic = pic;
        this.link = link;
        this.text = text;
    }

    public PicsBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
