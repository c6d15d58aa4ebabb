package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    /**
     * 设置当前页面亮度
     *
     * @param level 1-100，值越小亮度越低
     */
    public static void setActivityBrightness(String level, Activity activity) {
        float brightness;
        try {
            brightness = Integer.parseInt(level) / 100f;
        } catch (NumberFormatException e) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }
}
