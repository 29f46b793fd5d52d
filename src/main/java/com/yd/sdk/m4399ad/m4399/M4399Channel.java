/*
 * Wraps the 4399 ad union SDK for a single Activity. init stores the activity, starts the
 * full-screen cool-down clock and initializes the SDK, whose success callback builds the reward,
 * full-screen, banner and interstitial objects. The show methods act only once those objects exist
 * and store the caller's listener, which the SDK callbacks then notify while UmMgr reports
 * results. Banner views are placed in a FrameLayout attached once to the WindowManager at the top
 * of the screen. A closed banner is reloaded 35 seconds later through a main-looper handler, and
 * full-screen shows through showFullScreenAd are spaced by BmobMgr's cool time.
 */
package com.yd.sdk.m4399ad.m4399;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.yd.sdk.api.BannerLister;
import com.yd.sdk.api.FullScreenLister;
import com.yd.sdk.api.RewardLister;
import com.yd.sdk.m4399ad.AdConfig;
import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.umeng.UmMgr;
import com.yd.sdk.m4399ad.utils.TToast;

import java.util.Date;

/**
 * 4399广告模块
 */
public class M4399Channel {
    /**
     * Set by init. Every SDK object and the overlay window are built with it, so init must run
     * before any show method.
     */
    protected Activity mContext;
    private AdUnionBanner mAdUnionBanner = null;
    private AdUnionRewardVideo mAdUnionRewardVideo = null;
    private AdUnionInterstitial mAdUnionInterstitial = null;
    private AdUnionFullScreenVideo mAdUnionFullScreenVideo = null;


    private BannerLister mBannerLister;
    private FullScreenLister mFullScreenLister;
    private RewardLister mRewardLister;
    private FrameLayout mExpressContainer;
    /**
     * Message 1 means "reload the banner": it calls showBanner with the last stored banner
     * listener on the main thread, because the looper is the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                showBanner(mBannerLister);
            }
            return true;
        }
    });


    public Activity getContext() {
        return mContext;
    }


    public void init(Activity activity) {
        mContext = activity;
        // Starting the clock here also blocks full-screen ads right after start-up. With a cool
        // time of 30000 ms, a call 10 s after init gives an interval of 10000, which is not
        // greater, so it is refused.
        lastShowTime = new Date().getTime();
        initSDK();
    }

    public void initSDK() {
        final String m4399_id = AdConfig.m4399_id;
        final String bannerCodeId = AdConfig.m4399_bannerid;
        final String rewardCodeId = AdConfig.m4399_reward;
        final String interactionCodeId = AdConfig.m4399_insertid;
        final String fullCodeId = AdConfig.m4399_fullid;


        // The four ad objects are created only in onSucceed. If init fails they stay null and
        // every show method takes its "not inited" branch.
        AdUnionSDK.init(mContext, m4399_id, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                Log.i("ydgame", "SDK initialize succeed");
                initReward(rewardCodeId);
                initFullScreen(fullCodeId);
                initBannerView(bannerCodeId);
                initInterstitial(interactionCodeId);
            }

            @Override
            public void onFailed(String errorMsg) {
                Log.i("ydgame", "SDK initialize onFailed,error msg = " + errorMsg);
            }
        });
    }

    /**
     * banner广告
     */
    private void initBannerView(String mAdUnitId) {
        mAdUnionBanner = new AdUnionBanner(mContext, mAdUnitId, new OnAuBannerAdListener() {

            @Override
            public void onBannerLoaded(View view) {
                // A view that already has a parent cannot be added to another ViewGroup; Android
                // throws IllegalStateException. Detaching first lets a reused banner view be added
                // again.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Must run before addView: it creates the container on the first load, and without
                // it mExpressContainer would still be null.
                loadBanner();
                mExpressContainer.addView(view);
                // The show is reported to UmMgr and the listener as soon as the view is added.
                UmMgr.getInstance().sendShowBanner();
                if (mBannerLister != null)
                    mBannerLister.showBanner();
            }

            @Override
            public void onBannerFailed(String errorMsg) {
                Log.i("ydgame", "banner load failed," + errorMsg);
            }

            @Override
            public void onBannerClicked() {
                Log.i("ydgame", "banner click");
            }

            @Override
            public void onBannerClosed() {
                if (mBannerLister != null)
                    mBannerLister.closeBanner();
                // If the banner closes before any load created the container, nothing is cleared
                // and no reload is scheduled.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    // Removing any pending message first keeps at most one reload queued. Two
                    // closes 10 s apart give one reload, 35000 ms after the second close.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 35 * 1000);
                }
                Log.i("ydgame", "banner closed");
            }
        });
    }

    /**
     * Runs only while the container is null, so the container is created and attached to the
     * window manager once per instance.
     */
    private void loadBanner() {
        if (mExpressContainer == null) {
            mExpressContainer = new FrameLayout(mContext);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.TOP;
            mExpressContainer.setBackgroundColor(Color.WHITE);
            mExpressContainer.setLayoutParams(flp);
            add_ad_container();
        }
    }

    /**
     * Kept from add_ad_container; it holds the layout of the overlay window that contains the
     * banner.
     */
    private WindowManager.LayoutParams params;

    private void add_ad_container() {
        // Describes a separate window sized to its content; its gravity pins it to the top of the
        // screen.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager mWindowsManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        //position to top
        params.gravity = Gravity.TOP;
        // An application window added through the activity's WindowManager, so it belongs to that
        // activity's window stack.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSPARENT;
        // NOT_FOCUSABLE keeps key input with the activity. NOT_TOUCH_MODAL passes touches outside
        // the banner to the windows behind it. The layout flags allow placement over the
        // status-bar area.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        mWindowsManager.addView(mExpressContainer, params);

    }


    /**
     * 全屏
     */
    private void initFullScreen(String fullCodeId) {
        Log.i("ydgame", "initFullScreen ad");
        // Failure reports "1","0" to UmMgr and close reports "1","1". Skip and completion are only
        // logged, so the caller learns of the end of a show only through OnFullScreenClose.
        mAdUnionFullScreenVideo = new AdUnionFullScreenVideo(mContext, fullCodeId, 1, new OnAuFullScreenVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.i("ydgame", "FullScreen onVideoAdLoaded loaded");
            }

            @Override
            public void onVideoAdShow() {
                Log.i("ydgame", "FullScreen onVideoAdShow");
            }

            @Override
            public void onVideoAdFailed(String errorMsg) {
                Log.i("ydgame", "FullScreen onVideoAdFailed:" + errorMsg);
                if (mFullScreenLister != null)
                    mFullScreenLister.OnFullScreenFail();
                UmMgr.getInstance().sendShowFullReward("1", "0");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("ydgame", "FullScreen VideoAd clicked");

            }

            @Override
            public void onVideoAdClosed() {
                Log.i("ydgame", "FullScreen VideoAd closed");
                if (mFullScreenLister != null)
                    mFullScreenLister.OnFullScreenClose();
                UmMgr.getInstance().sendShowFullReward("1", "1");
            }

            @Override
            public void onVideoAdComplete(boolean isSkip) {
                if (isSkip) {
                    Log.i("ydgame", "FullScreen VideoAd skiped");
                } else {
                    Log.i("ydgame", "FullScreen VideoAd complete");
                }
            }
        });


    }


    /**
     * 激励广告
     **/
    private void initReward(String adPosId) {
        Log.i("ydgame", "initReward ad");

        // Only failure and completion report to UmMgr ("1","0" and "1","1"). Close only notifies
        // the listener, so a reward is marked by onRewardComplete, not by close.
        mAdUnionRewardVideo = new AdUnionRewardVideo(mContext, adPosId, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.e("ydgame", "Reward VideoAd loaded");
            }

            @Override
            public void onVideoAdShow() {
                Log.i("ydgame", "Reward onVideoAdShow");
                if (mRewardLister != null)
                    mRewardLister.onRewardShow();
            }

            @Override
            public void onVideoAdFailed(String errorMsg) {
                Log.i("ydgame", "Reward onVideoAdFailed:" + errorMsg);
                if (mRewardLister != null)
                    mRewardLister.OnRewardFail();
                UmMgr.getInstance().sendShowReward("1", "0");

                // Failure also shows the user a toast, besides the listener call and the report.
                TToast.show(mContext, "激励视频广告播放失败!");
            }

            @Override
            public void onVideoAdClicked() {
                Log.i("ydgame", "Reward VideoAd clicked");
                if (mRewardLister != null)
                    mRewardLister.onRewardClick();
            }

            @Override
            public void onVideoAdClosed() {
                Log.i("ydgame", "Reward VideoAd closed");
                if (mRewardLister != null) {
                    mRewardLister.OnRewardClose();
                }
            }

            @Override
            public void onVideoAdComplete() {
                Log.i("ydgame", "Reward VideoAd complete");
                if (mRewardLister != null)
                    mRewardLister.onRewardComplete();
                UmMgr.getInstance().sendShowReward("1", "1");
            }
        });


    }


    /**
     * 插屏
     **/
    private void initInterstitial(String adPosId) {
        Log.i("ydgame", "initInterstitial ad");

        // Interstitial callbacks only log; no listener or report is involved, so showNativeInsert
        // gives the caller no result.
        mAdUnionInterstitial = new AdUnionInterstitial(mContext, adPosId, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                Log.e("ydgame", "Intertitial loaded and show");
            }

            @Override
            public void onInterstitialLoadFailed(String errorMsg) {
                Log.e("ydgame", "InterstitialLoadFailed:" + errorMsg);
            }

            @Override
            public void onInterstitialClicked() {
                Log.e("ydgame", "Interstitial clicked");
            }

            @Override
            public void onInterstitialClosed() {
                Log.e("ydgame", "Interstitial closed");
            }
        });
    }

    /**
     * 显示banner广告
     */
    public void showBanner(BannerLister lister) {
        // The listener is stored only when the banner object exists. The loaded view arrives later
        // in onBannerLoaded, which calls mBannerLister.showBanner.
        if (mAdUnionBanner != null) {
            mBannerLister = lister;
            mAdUnionBanner.loadAd();
            Log.i("ydgame", "showBannerAD loadAd");
        } else {
            Log.i("ydgame", "showBannerAD failed:not inited");
        }
    }

    /**
     * 隐藏banner广告
     */
    public void hideBanner() {
        // Clears the banner view and drops a reload queued by a close. The overlay window stays
        // attached.
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            handler.removeMessages(1);

            Log.i("ydgame", "hideBanner");
        } else {
            Log.i("ydgame", "hideBanner failed:not inited");
        }
    }

    /**
     * 显示插屏广告
     */
    public void showNativeInsert() {
        // The object is null until SDK init succeeds; show is called without a readiness check.
        if (mAdUnionInterstitial != null) {
            mAdUnionInterstitial.show();
            Log.i("ydgame", "showInterstitialAD show");
        } else {
            Log.i("ydgame", "showInterstitialAD failed:not inited");
        }


    }

    /**
     * Marks now as the last full-screen show; isCanPlayFullVideo measures the cool-down from this
     * time.
     */
    public void setShowFulVideo() {
        lastShowTime = new Date().getTime();
    }

    public boolean isCanPlayFullVideo() {
        long currTime = new Date().getTime();
        long interval = currTime - lastShowTime;
        // The comparison is strict: with a cool time of 30000 ms, exactly 30000 ms after the last
        // mark still returns false.
        return interval > BmobMgr.getInstance().getCoolTime();
    }

    /**
     * Milliseconds since the epoch. The 0 default only matters until init overwrites it.
     */
    private long lastShowTime = 0;

    public void showFullScreenAd(FullScreenLister lister) {
        Log.i("ydgame", "show4399FullAd");
        if (!isCanPlayFullVideo()) {
            Log.i("ydgame", "播放视频的间隔过短");
            BmobMgr.getInstance().showDebugTips("全屏视频冷却中，稍后在播！！！");
            return;
        }
        // The mark is set before the readiness check, so an attempt with no ready ad also restarts
        // the cool-down.
        setShowFulVideo();
        if (mAdUnionFullScreenVideo != null && mAdUnionFullScreenVideo.isReady()) {
            // The listener is replaced only when an ad actually shows; a failed attempt leaves the
            // previous one in place.
            mFullScreenLister = lister;
            mAdUnionFullScreenVideo.show();
            Log.i("ydgame", "showFullScreendAD show");
        } else {
            Log.i("ydgame", "showFullScreendAD failed:not inited");
            UmMgr.getInstance().sendShowFullReward("1", "0");
            // Builds a fresh full-screen object so that a later call can find one ready. The
            // caller's listener is not notified of this failure; only UmMgr is.
            initFullScreen(AdConfig.m4399_fullid);
        }
    }

    /**
     * Skips the cool-down and neither sets lastShowTime nor replaces mFullScreenLister, so
     * callbacks from this show reach whatever listener was stored last.
     */
    public void showTimingAd() {
        if (mAdUnionFullScreenVideo != null && mAdUnionFullScreenVideo.isReady()) {
            mAdUnionFullScreenVideo.show();
            Log.i("ydgame", "showFullScreendAD show");
        } else {
            Log.i("ydgame", "showFullScreendAD failed:not inited");
        }
    }

    /**
     * 显示激励广告
     */
    public void showRewardAd(RewardLister lister) {
        // isReady guards against showing an unloaded video. On that path the listener is stored
        // and the result arrives through the reward callbacks.
        if (mAdUnionRewardVideo != null && mAdUnionRewardVideo.isReady()) {
            mRewardLister = lister;
            mAdUnionRewardVideo.show();
            Log.i("ydgame", "showRewardAD show");
        } else {
            Log.i("ydgame", "showRewardAD failed:not inited");
            // A new reward object is created while failure is reported to the lister passed here
            // and a toast is shown.
            if (lister != null)
                lister.OnRewardFail();
            // Replaces mAdUnionRewardVideo with a new instance, so a later call may find a loaded
            // video.
            initReward(AdConfig.m4399_reward);
            UmMgr.getInstance().sendShowReward("1", "0");
            TToast.show(mContext, "激励视频广告播放失败!");
        }
    }

    /**
     * Behaves like showTimingAd: no cool-down check, no timestamp update, no listener change, and
     * no report when the video is not ready.
     */
    public void showFullRewardNoCollAd() {
        Log.i("ydgame", "show4399FullAd");
        if (mAdUnionFullScreenVideo != null && mAdUnionFullScreenVideo.isReady()) {
            mAdUnionFullScreenVideo.show();
            Log.i("ydgame", "showFullScreendAD show");
        } else {
            Log.i("ydgame", "showFullScreendAD failed:not inited");
        }
    }

}
