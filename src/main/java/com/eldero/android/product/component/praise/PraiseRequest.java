/*
 * Builds, without sending, the GET request for a piece of content's counts, such as its comment
 * number, identified by title id, resource id and a type code.
 */
package com.eldero.android.product.component.praise;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class PraiseRequest {
    public GetRequest requestPraiseCount(String titleId, String resourceId, String type) {
        // One Date supplies both uniquecode and the timestamp inside tokenuuid, which encrypts the
        // timestamp, a fixed string and the device id joined in that order.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpUtils.get("interfaces/infocount.do")
                .addParam("siteid", "1")
                .addParam("version", "1.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "SECRET_KEY_PLACEHOLDER" + uuid))
                .addParam("titleid", titleId)
                .addParam("resourceid", resourceId)
                .addParam("type", type);
    }
}
