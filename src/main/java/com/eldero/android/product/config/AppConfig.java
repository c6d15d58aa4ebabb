package com.eldero.android.product.config;

import com.eldero.android.complat.utils.NetworkUtils;

/**
 * 客户端配置
 */
public final class AppConfig {

    /** 推送返回时打开的主界面 */
    public static String defaultActivityName = "com.eldero.android.product.appproject.MainActivity";

    /** 正文字号 (大/中/小) */
    public static String fontSizeHeading = "20px";
    public static String fontSizeSubhead = "17px";
    public static String fontSizeSmall = "15px";
    /** 正文行高 (大/中/小) */
    public static String fontSizeMax = "31px";
    public static String fontSizeXLarge = "27px";
    public static String fontSizeBanner = "24px";
    /** 正文页边距、标题、时间来源字号 */
    public static String fontSizeMedium = "15px";
    public static String fontSizeLarge = "22px";
    public static String fontSizeTiny = "13px";

    public static String themeColor = "#2B7DE9";
    public static String primaryColor = "#2B7DE9";
    /** 专题头部颜色 */
    public static String[] channelColors = {"#2B7DE9", "#F5A623", "#4CAF50", "#E5534B", "#8E6CEF"};

    /** 正文评论按钮 */
    public static boolean showCommentDebug = true;
    /** 分享按钮 */
    public static boolean showGuide = true;
    /** 图集评论按钮 */
    public static boolean debugMode = true;

    /** 频道默认展示的栏目数, 推送消息每页条数 */
    public static int pageSize = 10;
    /** 信息列表每页条数 */
    public static int retryCount = 20;
    /** 轮播图条数 */
    public static int columnCount = 5;
    /** 轮播间隔 (毫秒) */
    public static int splashDuration = 3000;
    /** 信息检索类型 */
    public static String zeroPadding = "0";

    private AppConfig() {
    }

    /** 设备标识, 接口参数 uuid */
    public static String getDeviceId() {
        return NetworkUtils.getDeviceId(true);
    }

    /** 办件状态 */
    public static String getStatusText(String state) {
        if (state == null) {
            return "";
        }
        switch (state) {
            case "0":
                return "待受理";
            case "1":
                return "已受理";
            case "2":
                return "办理中";
            case "3":
                return "已办结";
            case "4":
                return "不予受理";
            default:
                return state;
        }
    }

    /** 咨询/投诉处理状态 */
    public static String getReviewStatusText(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "0":
                return "待处理";
            case "1":
                return "已回复";
            default:
                return status;
        }
    }
}
