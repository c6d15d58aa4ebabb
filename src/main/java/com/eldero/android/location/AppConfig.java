package com.eldero.android.location;

import android.os.Environment;

import java.io.File;

public class AppConfig {
    public static String pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +
            File.separator + "Pictures" + File.separator + "jssdk/";
    public static String[] excludedDeviceModels = {"OPPO N5207", "MI 3", "MI 4LTE", "MI 4C", "Mi-4c"};

    public static boolean isDebugMode = false;
    public static boolean isTestMode = false;

    public static String baseUrl = "";
    public static String statisticsUrl = baseUrl + "interfaces/statisticsUserData.do";
    public static String appSecretUrl = baseUrl + "interfaces/getAppSecret.do";
    public static String ticketUrl = baseUrl + "interfaces/UserAuth/getTicket.do";
    public static String userSiteUrl = baseUrl + "interfaces/getUserInterSite.do";
    public static String loginUrl = baseUrl + "interfaces/UserAuth/login.do";
    public static String appValidUrl = baseUrl + "interfaces/checkAppValid.do";
    public static String jssdkUploadUrl = baseUrl + "interfaces/jssdkfileup.do";
    public static String fileUploadUrl = baseUrl + "interfaces/newfileup.do";

    public static String userToken = "";
    public static String appId = "";
    public static String appSecret = "";

    public static boolean networkModuleEnabled = true;
    public static boolean userModuleEnabled = true;
    public static boolean mediaModuleEnabled = true;
    public static boolean pagewindowModuleEnabled = true;
    public static boolean equipmentModuleEnabled = true;
    public static boolean shareModuleEnabled = true;
    public static boolean pageviewModuleEnabled = true;

    public static String imei = "863654024080715";

    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int recordVideoRequestCode = 3;
    public static int pickVideoRequestCode = 4;

    public static void refreshUrls() {
        statisticsUrl = baseUrl + "interfaces/statisticsUserData.do";
        appSecretUrl = baseUrl + "interfaces/getAppSecret.do";
        loginUrl = baseUrl + "interfaces/UserAuth/login.do";
        userSiteUrl = baseUrl + "interfaces/getUserInterSite.do";
        ticketUrl = baseUrl + "interfaces/UserAuth/getTicket.do";
        appValidUrl = baseUrl + "interfaces/checkAppValid.do";
        jssdkUploadUrl = baseUrl + "interfaces/jssdkfileup.do";
        fileUploadUrl = baseUrl + "interfaces/newfileup.do";
    }
}
