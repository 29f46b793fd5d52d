/*
 * A singleton that reports the channel's ad outcomes to Umeng analytics. init keeps the
 * application Context, and each send method fires a named event. The two video events also carry a
 * map with a type and a result.
 */
package com.yd.sdk.m4399ad.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** Sends the channel's ad events to Umeng analytics. */
public class UmMgr {
    private static final UmMgr INSTANCE = new UmMgr();

    private Context mContext;

    public static UmMgr getInstance() {
        return INSTANCE;
    }

    /** The game gives its Context once at start. */
    public void init(Context context) {
        // init must run before any send, since mContext stays null until then; keeping the
        // application Context means no activity is held.
        mContext = context.getApplicationContext();
    }

    public void sendShowBanner() {
        MobclickAgent.onEvent(mContext, "show_banner");
    }

    public void sendShowFullReward(String type, String result) {
        send("show_full_video", type, result);
    }

    public void sendShowReward(String type, String result) {
        send("show_reward_video", type, result);
    }

    /**
     * A fresh map is built per event, so values from one call never carry into the next.
     */
    private void send(String event, String type, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("result", result);
        MobclickAgent.onEvent(mContext, event, map);
    }
}
