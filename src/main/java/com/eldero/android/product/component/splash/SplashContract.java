package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.BaseView;

/**
 * 闪屏页 接口
 */
public class SplashContract {
    /**
     * View side of the splash screen. showLocalPic can receive an empty string or null when there
     * is no cached image to show.
     */
    interface SplashView extends BaseView {
        /**
         * 展示闪屏信息
         *
         * @param entity 闪屏接口返回的数据
         */
        void showSplash(SplashEntity entity);

        /**
         * 展示本地缓存的闪屏图片
         *
         * @param localPicPath 本地图片路径
         */
        void showLocalPic(String localPicPath);

    }
}
