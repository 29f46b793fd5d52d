/*
 * Reward-video callbacks; tests expect show, complete and close in that order on success, or fail
 * on its own.
 */
package com.yd.sdk.api;

/** The game's reward video callbacks. */
public interface RewardLister {
    void onRewardShow();

    void onRewardClick();

    void onRewardComplete();

    void OnRewardFail();

    void OnRewardClose();
}
