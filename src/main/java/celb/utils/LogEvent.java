/*
 * Writes ad lifecycle events to the Android info log and errors to the error log under one tag,
 * each line starting with the ad type's enum name. Ad point calls are logged the same way.
 */
package celb.utils;

import android.util.Log;

/** Ad events of the TT ad types, written to the log. */
public class LogEvent {
    private static final String TAG = "LogEvent";

    public enum LogEventId {
        TT_BANNER, TT_INLINE, TT_FULLSCREENVIDEO, TT_REWARDVIDEO
    }

    public static void log(LogEventId id, String event) {
        Log.i(TAG, id + " " + event);
    }

    public static void logError(LogEventId id, String event, String msg) {
        Log.e(TAG, id + " " + event + " " + msg);
    }

    public static void logCallAdPoint(String adpoint) {
        logCallAdPoint(adpoint, false);
    }

    /**
     * The one-argument form passes false and logs "called"; passing true logs "shown" instead.
     */
    public static void logCallAdPoint(String adpoint, boolean shown) {
        Log.i(TAG, "adpoint " + adpoint + (shown ? " shown" : " called"));
    }
}
