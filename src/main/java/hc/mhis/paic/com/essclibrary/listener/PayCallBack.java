package hc.mhis.paic.com.essclibrary.listener;

/**
 * 支付回调：在H5页面中加载返回的地址
 */
public interface PayCallBack {
    void onpulldesk(String url);
}
