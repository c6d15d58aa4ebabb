// Stand-in for PingAn's BIAP log util (essclib.pingan.ai.request.biap.net.LogUtils, not served).
package essclib.pingan.ai.request.biap.net;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "essc";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
