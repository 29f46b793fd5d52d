// Stand-in for the 4399 AdUnion SDK (an ad service, not rebuilt): only what the channel calls.
package com.mob4399.adunion.listener;

public interface OnAuFullScreenVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String errorMsg);

    void onAdVideoBarClick();

    void onVideoAdClosed();

    void onVideoAdComplete(boolean isSkip);
}
