// Stand-in for the 4399 AdUnion SDK (an ad service, not rebuilt): only what the channel calls.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

/** An interstitial: show() loads it and shows an "AD" box in a dialog. */
public class AdUnionInterstitial {
    private final Activity activity;
    private final String posId;
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void show() {
        if (posId == null || posId.isEmpty()) {
            listener.onInterstitialLoadFailed("empty position id");
            return;
        }
        listener.onInterstitialLoaded();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(AdUnionBanner.adBox(activity, listener::onInterstitialClicked));
        dialog.setOnDismissListener(d -> listener.onInterstitialClosed());
        dialog.show();
    }
}
