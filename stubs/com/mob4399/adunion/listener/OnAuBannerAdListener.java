// Stand-in for the 4399 AdUnion SDK (an ad service, not rebuilt): only what the channel calls.
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View view);

    void onBannerFailed(String errorMsg);

    void onBannerClicked();

    void onBannerClosed();
}
