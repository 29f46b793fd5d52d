/*
 * Thin wrappers over Android's Log: info under a given tag, debug under a fixed tag.
 */
package celb.utils;

import android.util.Log;

public class MLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        Log.d("celb", msg);
    }
}
