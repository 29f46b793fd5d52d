// Stand-in for the TT ad SDK (an ad service, not rebuilt): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A full-screen video; showing it plays it through once. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no app downloads. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        // All callbacks fire at once and nothing is displayed; the real SDK plays the video and
        // closes it on the user's action.
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
