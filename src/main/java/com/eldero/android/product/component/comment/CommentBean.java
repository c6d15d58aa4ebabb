/*
 * Holds one comment as delivered to the comment list. All nine fields are strings with plain
 * getters and setters and no checks. @Keep stops shrinking tools from removing or renaming these
 * members, which matters when they are filled by name.
 */
package com.eldero.android.product.component.comment;

import android.support.annotation.Keep;

/**
 * 评论列表实体
 */
@Keep
public class CommentBean {
    /**
     * The comment text itself. The list adapter shows it as the row's content.
     */
    private String context;
    private String commentid;
    private String isgood;
    private String address;
    private String nameimage;
    private String clienttype;
    private String name;
    private String infotime;
    /**
     * Counts, flags and time are all kept as text. The list adapter parses infotime to a long
     * before formatting it.
     */
    private String goodnum;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentId) {
        this.commentid = commentId;
    }

    public String getIsgood() {
        return isgood;
    }

    public void setIsgood(String isGood) {
        this.isgood = isGood;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNameimage() {
        return nameimage;
    }

    public void setNameimage(String nameImage) {
        this.nameimage = nameImage;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clientType) {
        this.clienttype = clientType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodNum) {
        this.goodnum = goodNum;
    }
}
