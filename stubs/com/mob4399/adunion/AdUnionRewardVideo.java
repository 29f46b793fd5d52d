// Stand-in for the 4399 AdUnion SDK (an ad service, not rebuilt): only what the channel calls.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

/** A reward video, loaded when created; showing it plays it through once. */
public class AdUnionRewardVideo {
    private final OnAuRewardVideoAdListener listener;
    private boolean ready;

    public AdUnionRewardVideo(Activity activity, String posId, OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        if (posId == null || posId.isEmpty()) {
            listener.onVideoAdFailed("empty position id");
            return;
        }
        ready = true;
        listener.onVideoAdLoaded();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onVideoAdShow();
        listener.onVideoAdComplete();
        listener.onVideoAdClosed();
    }
}
