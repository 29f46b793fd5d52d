/*
 * A per-tag logger: getLogger builds a new instance on every call, and its methods write verbose,
 * debug or error lines under that tag.
 */
package celb.utils;

import android.util.Log;

public class MyLogger {
    private final String tag;

    private MyLogger(String tag) {
        this.tag = tag;
    }

    public static MyLogger getLogger(String tag) {
        return new MyLogger(tag);
    }

    public void v(String msg) {
        Log.v(tag, msg);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
