/*
 * A singleton serving fixed channel settings: a 30-second gap between full-screen ads and a
 * debug-log hook for tips.
 */
package com.yd.sdk.m4399ad.config;

import android.util.Log;

/** The channel's settings: the cool time between full-screen ads, and debug tips. */
public class BmobMgr {
    private static final BmobMgr INSTANCE = new BmobMgr();

    /**
     * 30 * 1000 is computed as an int and then widened to long, well within range.
     */
    private static final long COOL_TIME = 30 * 1000;

    public static BmobMgr getInstance() {
        return INSTANCE;
    }

    /** Milliseconds that must pass between two full-screen ads. */
    public long getCoolTime() {
        return COOL_TIME;
    }

    public void showDebugTips(String tips) {
        Log.d("BmobMgr", tips);
    }
}
