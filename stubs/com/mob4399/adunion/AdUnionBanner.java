// Stand-in for the 4399 AdUnion SDK (an ad service, not rebuilt): only what the channel calls.
package com.mob4399.adunion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

/** A banner: each load hands a new "AD" box with a Close button to the listener. */
public class AdUnionBanner {
    private final Activity activity;
    private final String posId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** A plain box with the word "AD"; a tap on it runs onClick. */
    static TextView adBox(Context context, Runnable onClick) {
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF2E7D32);
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        ad.setOnClickListener(v -> onClick.run());
        return ad;
    }

    public void loadAd() {
        if (posId == null || posId.isEmpty()) {
            listener.onBannerFailed("empty position id");
            return;
        }
        FrameLayout banner = new FrameLayout(activity);
        banner.addView(adBox(activity, listener::onBannerClicked), new FrameLayout.LayoutParams(-1, -2));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> listener.onBannerClosed());
        banner.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
        listener.onBannerLoaded(banner);
    }
}
