package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.os.Looper;

import com.pingan.ai.face.model.FaceInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import hc.mhis.paic.com.essclibrary.activity.ESSCFaceDetectActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;
import hc.mhis.paic.com.essclibrary.listener.PayCallBack;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;

/**
 * 电子社保卡SDK入口
 */
public class EsscSDK {

    private static EsscSDK instance;
    //需要在关闭SDK时一起关闭的页面
    private static final Map<String, Activity> activitiesToClose = new LinkedHashMap<>();
    //人脸检测的最佳帧和各动作帧
    private static FaceInfo aceFaceInfo;
    private static FaceInfo aceEyeFaceInfo;
    private static FaceInfo aceHeadFaceInfo;
    private static FaceInfo aceMouthFaceInfo;
    private static FaceInfo aceLeftHeadInfo;
    private static FaceInfo aceRightHeadInfo;

    //标题栏颜色、文字颜色、返回图标颜色
    private String titleColor = "#FFFFFF";
    private String textColor = "#333333";
    private String backIconColor = "#333333";
    //状态栏文字是否为白色
    private boolean stateLight = false;
    private PayCallBack mPayCallBack;

    private EsscSDK() {
    }

    public static synchronized EsscSDK getInstance() {
        if (instance == null) {
            instance = new EsscSDK();
        }
        return instance;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackIconColor() {
        return backIconColor;
    }

    public boolean getStateLight() {
        return stateLight;
    }

    /**
     * 打开电子社保卡H5页面
     */
    public void startSdk(Activity activity, String url, ESSCCallBack esscCallBack) {
        ESSCMainActivity.start(activity, url, esscCallBack);
    }

    /**
     * 打开人脸识别
     */
    public void startPaFace(Activity activity, String info, PingAnFaceLitener pingAnFaceLitener) {
        ESSCFaceDetectActivity.toNextActivity(activity, info, pingAnFaceLitener);
    }

    /**
     * 打开扫一扫
     */
    public void startScanCode(Activity activity) {
        ESSCScanCodeActivity.toScanActivity(activity);
    }

    /**
     * 关闭SDK打开的所有页面
     */
    public void closeSDK() {
        for (Activity activity : activitiesToClose.values()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activitiesToClose.clear();
    }

    public static void addDestoryActivity(Activity activity, String key) {
        activitiesToClose.put(key, activity);
    }

    public void setmPayCallBack(PayCallBack payCallBack) {
        mPayCallBack = payCallBack;
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static FaceInfo getAceFaceInfo() {
        return aceFaceInfo;
    }

    public static void setAceFaceInfo(FaceInfo faceInfo) {
        aceFaceInfo = faceInfo;
    }

    public static void setAceEyeFaceInfo(FaceInfo faceInfo) {
        aceEyeFaceInfo = faceInfo;
    }

    public static void setAceHeadFaceInfo(FaceInfo faceInfo) {
        aceHeadFaceInfo = faceInfo;
    }

    public static void setAceMouthFaceInfo(FaceInfo faceInfo) {
        aceMouthFaceInfo = faceInfo;
    }

    public static void setAceLeftHeadInfo(FaceInfo faceInfo) {
        aceLeftHeadInfo = faceInfo;
    }

    public static void setAceRightHeadInfo(FaceInfo faceInfo) {
        aceRightHeadInfo = faceInfo;
    }
}
