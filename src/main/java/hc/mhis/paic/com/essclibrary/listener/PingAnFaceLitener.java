package hc.mhis.paic.com.essclibrary.listener;

import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;

/**
 * 人脸识别结果回调
 */
public interface PingAnFaceLitener {
    void onResult(CheckPhotoReultBean data);
}
