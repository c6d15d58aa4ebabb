/*
 * Holds the parsed result of the app-detail request as plain fields with getters and setters, plus
 * a nested list of per-level rating counts. The class and its nested type carry @Keep, so
 * shrinking tools keep them and their members, which matters when a reflection-based parser fills
 * fields by name. No method does more than read or write one field.
 */
package com.eldero.android.product.component.lightapp.model;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 获取应用详情接口解析bean
 **/

@Keep
public class AppDetailBean {

    private String site;
    private String commentLevel;//评价

    /**
     * Held as a String, so code testing the state must compare with "0", "1" or "2" as text, not
     * as numbers.
     */
    private String isopen;//是否免费 0 免费  1 收费  2 已购买

    /**
     * Unlike the string flags around it this is an int; an unset value stays 0, which by the
     * coding above reads as not collected.
     */
    private int iscollection;//收藏 1.代表是收藏 0.代表未收藏

    private String appTypeName; //应用类别名称

    /**
     * The sense is inverted: "0" means new and "1" means not new, and isHot below is coded the
     * same way.
     */
    private String isNew;//是否最新 0:是最新 1:不是最新

    /**
     * An int here, while AppApi.getAppDetail takes the app id as a String, so callers convert
     * between the two.
     */
    private int appid;//应用id

    private String isHot;//是否热门 0:是热门  1:不是热门

    /**
     * Kept as text even though it is a count, so arithmetic needs parsing first.
     */
    private String commentCount;

    private String hudongtype;//1:在线

    private String lightapptype; //交易类型 mygz

    private String url;//链接

    private String version;//版本

    private String iconpath;//图片链接

    private String appname;//名称

    private String ename;

    private String applicableRegion;//适用地区

    private String updateDescription;//更新说明

    private String isshowtopview;

    private String usernum;//访问人数

    /**
     * Same figure as usernum but typed int; nothing here keeps the two in step, so a reader should
     * pick one.
     */
    private int usercount;//访问人数 str和int各一个

    private int accessCountSum;//总访问次数

    private String serviceDepartment;

    private String serviceIntroduction;//介绍

    /**
     * Has no initializer, so it stays null until setScore is called; guard before iterating.
     */
    private List<ScoreBean> score;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(String commentLevel) {
        this.commentLevel = commentLevel;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getServiceDepartment() {
        return serviceDepartment;
    }

    public void setServiceDepartment(String serviceDepartment) {
        this.serviceDepartment = serviceDepartment;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getServiceIntroduction() {
        return serviceIntroduction;
    }

    public void setServiceIntroduction(String serviceIntroduction) {
        this.serviceIntroduction = serviceIntroduction;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getApplicableRegion() {
        return applicableRegion;
    }

    public void setApplicableRegion(String applicableRegion) {
        this.applicableRegion = applicableRegion;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public int getAccessCountSum() {
        return accessCountSum;
    }

    public void setAccessCountSum(int accessCountSum) {
        this.accessCountSum = accessCountSum;
    }

    public List<ScoreBean> getScore() {
        return score;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list show through getScore.
     */
    public void setScore(List<ScoreBean> score) {
        this.score = score;
    }

    @Keep
    public static class ScoreBean {
        /**
         * ELEVEL : 5
         * LEVELNUM : 0
         * LEVELPERCENT : 0.0
         */

        private int ELEVEL;  //评价等级
        /**
         * The total number of ratings is the sum of LEVELNUM over all entries, e.g. levels with 3
         * and 1 people give 4.
         */
        private int LEVELNUM;//人数
        private double LEVELPERCENT;//占比

        public int getELEVEL() {
            return ELEVEL;
        }

        public void setELEVEL(int ELEVEL) {
            this.ELEVEL = ELEVEL;
        }

        public int getLEVELNUM() {
            return LEVELNUM;
        }

        public void setLEVELNUM(int LEVELNUM) {
            this.LEVELNUM = LEVELNUM;
        }

        public double getLEVELPERCENT() {
            return LEVELPERCENT;
        }

        public void setLEVELPERCENT(double LEVELPERCENT) {
            this.LEVELPERCENT = LEVELPERCENT;
        }
    }
}
