/*
 * Builds the splash request and finds the cached splash picture, whose file name carries the flag
 * last stored under splash_flag.
 */
package com.eldero.android.product.component.splash;

import android.os.Environment;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

/**
 * 闪屏页 model
 */
public class SplashModel {

    /**
     * Ends in "/splash/" under the external pictures directory. It stays empty when no such path
     * is returned, and cache paths then have no directory part.
     */
    public String cacheDir = "";

    public SplashModel() {
        String rootStoragepath = StorageUtils.getExternalStoragePath(Environment.DIRECTORY_PICTURES);
        if (!StringUtils.isEmpty(rootStoragepath)) {
            cacheDir = rootStoragepath + "/splash/";
        }
    }

    public String getCachedSplashPath() {
        String flag = PreferenceUtils.getInstance().getString("splash_flag", "");
        // A stored flag of "7" gives cacheDir + "splash7.jpg". When that file is absent the method
        // returns an empty string, never null.
        String path = cacheDir + "splash" + flag + ".jpg";
        if (FileUtils.isFileExists(path)) {
            return path;
        } else {
            return "";
        }
    }

    public GetRequest buildSplashRequest() {
        // This single Date gives uniquecode and tokenuuid the same millisecond timestamp;
        // tokenuuid encrypts that timestamp together with the device id.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return RequestFactory
                .get("interfaces/splash.do")
                .addParam("siteid", "1")
                .addParam("version", "1.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
    }
}
