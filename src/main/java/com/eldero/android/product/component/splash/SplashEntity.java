package com.eldero.android.product.component.splash;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 启动页接口 interfaces/splash.do 的返回
 */
@Keep
public class SplashEntity {
    private String flag;//缓存标记
    private String logintype;
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }
}
