// Stand-in for iFlytek's statistics collector (com.iflytek.sunflower.FlowerCollector), which no
// registry serves: there is no statistics service here; events are written to the log.
package com.iflytek.sunflower;

import android.content.Context;
import android.util.Log;

public class FlowerCollector {
    public static void onEvent(Context context, String eventId) {
        Log.i("FlowerCollector", context.getPackageName() + " " + eventId);
    }
}
