package hc.mhis.paic.com.essclibrary.listener;

/**
 * H5页面回传给调用者的结果（json字符串）
 */
public interface ESSCCallBack {
    void onESSCResult(String json);
}
