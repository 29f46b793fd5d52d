/*
 * Bridges the ad layer to the UI: toast posts a long toast onto the main activity's UI thread, so
 * it can be called from any thread.
 */
package com.yyxx.infa;

import android.widget.Toast;

import com.yyxx.buin.activity.MyMainActivity;

/** Calls from the ad layer into the game's UI. */
public class u2jgame {

    /** Shows msg as a toast, on the UI thread. */
    public static void toast(final String msg) {
        // MyMainActivity.onCreate must already have set sInstance; otherwise the next line throws
        // NullPointerException.
        final MyMainActivity act = MyMainActivity.sInstance;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
