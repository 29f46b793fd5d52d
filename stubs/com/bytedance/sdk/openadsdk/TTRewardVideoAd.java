// Stand-in for the TT ad SDK (an ad service, not rebuilt): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A reward video; showing it plays it through once and verifies the reward. */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no app downloads. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shown) return;
        shown = true;
        listener.onAdShow();
        listener.onVideoComplete();
        // The reward is always verified, with amount 1 and the scene name as the reward name; the
        // real SDK reports its server's verification result.
        listener.onRewardVerify(true, 1, sceneName, 0, "");
        listener.onAdClose();
    }
}
