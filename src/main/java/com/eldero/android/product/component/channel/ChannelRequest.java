/*
 * Builds the GET request for "interfaces/first.do". It carries fixed site, version and client-type
 * parameters plus the device id and the current time in milliseconds. tokenuuid is
 * CryptoUtils.encrypt applied to that time, a fixed string and the device id, joined in that
 * order.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class ChannelRequest {

  public GetRequest buildFirstRequest() {
    // A single Date is used, so uniquecode and the token input share the same millisecond value.
    Date date = new Date();
    String uuid = AppConfig.getDeviceId();
    return RequestFactory.newUrlRequest("interfaces/first.do")
        .addParam("siteid", "1")
        .addParam("version", "1.1.2")
        .addParam("clienttype", "3")
        .addParam("uuid", uuid)
        .addParam("uniquecode", date.getTime() + "")
        .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" +uuid));
  }

}
