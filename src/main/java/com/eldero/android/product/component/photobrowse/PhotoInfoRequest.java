/*
 * Builds, without sending, the GET request for one photo set's details, identified by resource id
 * and title id.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.complat.http.request.GetRequest;

import java.util.Date;

public class PhotoInfoRequest {

    public GetRequest requestPhotoInfo(String resourceId,String titleId) {
        // One timestamp feeds both uniquecode and the tokenuuid input, which joins it with a fixed
        // string and the device id before EncryptUtils.encrypt, so the two parameters always
        // agree.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpUtils.get("interfaces/pic.do")
                .addParam("siteid", "1")
                .addParam("version", "1.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "SECRET_KEY_PLACEHOLDER" + uuid))
                .addParam("resourceid", resourceId)
                .addParam("titleid", titleId);
    }
}
