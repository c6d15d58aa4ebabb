// Stand-in for PingAn's com.pingan.ai.common.util.TimestampUtil (not served): the current time as
// text for the face detector's trace log.
package com.pingan.ai.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimestampUtil {

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
