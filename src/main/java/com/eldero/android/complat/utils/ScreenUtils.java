package com.eldero.android.complat.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕与状态栏工具类
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 按设计图宽度（dp）适配：改写 density，使 designWidth dp 正好铺满屏幕宽度
     */
    public static Resources adaptWidth(Resources resources, int designWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        return adapt(resources, dm.widthPixels / (float) designWidth);
    }

    static Resources adapt(Resources resources, float density) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.scaledDensity = dm.scaledDensity / dm.density * density;
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        return resources;
    }

    /**
     * 状态栏设为指定颜色；darkIcons 为 true 时状态栏图标为深色
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        setStatusBar(activity, color, darkIcons, 0);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下（页面用 getStatusBarHeight() 高度的占位 View）
     */
    public static void setTranslucent(Activity activity, boolean darkIcons) {
        setStatusBar(activity, Color.TRANSPARENT, darkIcons,
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void setStatusBar(Activity activity, int color, boolean darkIcons, int flags) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBar(Activity activity, boolean darkIcons) {
        setTranslucent(activity, darkIcons);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkIcons) {
        setTranslucent(activity, darkIcons);
    }

    public static void setTranslucentStatus(Activity activity, boolean darkIcons) {
        setTranslucent(activity, darkIcons);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkIcons) {
        setTranslucent(activity, darkIcons);
    }

    public static void setStatusBarTranslucent(Activity activity, boolean darkIcons) {
        setTranslucent(activity, darkIcons);
    }

    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        setTranslucent(activity, darkIcons);
    }

    public static void setupStatusBar(Activity activity, boolean darkIcons) {
        setTranslucent(activity, darkIcons);
    }

    public static void initStatusBar(Activity activity, boolean darkIcons) {
        setTranslucent(activity, darkIcons);
    }

    public static void applyStatusBar(Activity activity, boolean darkIcons) {
        setTranslucent(activity, darkIcons);
    }
}
