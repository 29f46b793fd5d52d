/*
 * Loads and plays full-screen video ads from the ad SDK and reports a reward to the game when one
 * closes. init requests an ad; the load callback stores it, and the cached callback marks it
 * playable through mIsLoaded. show plays a cached ad once and drops it, or starts a load when none
 * is held, so that the next call can play. isReady triggers that same load and reports true as
 * soon as an ad object exists.
 */
package celb.work.TT;

import android.util.Log;

import celb.utils.LogEvent;
import celb.utils.MLog;
import celb.utils.StringUtils;
import celb.work.ADType;
import celb.work.Adpos.AdTypeImpl;
import celb.work.SKUPlayerAcitvity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.yyxx.buin.activity.MyMainActivity;

import gamelib.GameApi;

public class FullVideoTT extends AdTypeImpl {
    /**
     * Shared by all instances: the param of the latest show, passed to GameApi when an ad closes.
     */
    protected static String rewardParam = "";
    private static Boolean rewardVideoMark = false;
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * True only between a cache callback and the next show; an ad object may exist while this is
     * still false.
     */
    private boolean mIsLoaded = false;
    private TTAdNative mTTAdNative;

    @Override
    public ADType getADType() {
        return ADType.FullScreenVideo;
    }

    public FullVideoTT(SKUPlayerAcitvity act) {
        super(act);
        // Created with the application context rather than the activity; init rebuilds it only if
        // it is still null.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(MyMainActivity.sInstance.getApplicationContext());
        }
    }

    @Override
    public void init() {
        // Every call starts a new request; whichever load answers last becomes the stored ad and
        // sets the flags.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(MyMainActivity.sInstance.getApplicationContext());
        }

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TT_Constans.TT_FULL_VIDEO_POSITION) //广告位id
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                MLog.info(TAG, message);
                // A failed load clears the ready flag but keeps any ad object stored earlier.
                mIsLoaded = false;
                LogEvent.logError(LogEvent.LogEventId.TT_FULLSCREENVIDEO, "onError", String.format("code:%d, msg:%s", code, message));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                MLog.info(TAG, "FullVideoAd loaded");
                // The ad is stored at once, but show waits for a cache callback before playing it.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        MLog.info(TAG, "FullVideoAd show");
                        LogEvent.log(LogEvent.LogEventId.TT_FULLSCREENVIDEO, "onAdShow");
                        LogEvent.logCallAdPoint(adpoint, true);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MLog.info(TAG, "FullVideoAd bar click");
                        LogEvent.log(LogEvent.LogEventId.TT_FULLSCREENVIDEO, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        LogEvent.log(LogEvent.LogEventId.TT_FULLSCREENVIDEO, "onAdClose");
                        MLog.info(TAG, "FullVideoAd close");
                        // The reward is reported on every close, whether the video completed or
                        // was skipped, using the param of the latest show.
                        GameApi.onRewardAdsSuccess(rewardParam);
                    }

                    @Override
                    public void onVideoComplete() {
                        MLog.info(TAG, "FullVideoAd complete");
                        LogEvent.log(LogEvent.LogEventId.TT_FULLSCREENVIDEO, "onVideoComplete");

                    }

                    @Override
                    public void onSkippedVideo() {
                        MLog.info(TAG, "FullVideoAd skipped");
                        LogEvent.log(LogEvent.LogEventId.TT_FULLSCREENVIDEO, "onSkippedVideo");
                    }
                });
                // Download progress for advertised apps is only logged.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });

            }

            /**
             * 视频缓存成功
             */
            @Override
            public void onFullScreenVideoCached() {
                MLog.info(TAG, "FullVideoAd video cached");
                // Both cache callback variants set the flag, so show can play whichever one the
                // SDK delivers.
                mIsLoaded = true;
                LogEvent.log(LogEvent.LogEventId.TT_FULLSCREENVIDEO, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                MLog.info(TAG, "FullVideoAd video cached");
                mIsLoaded = true;
                LogEvent.log(LogEvent.LogEventId.TT_FULLSCREENVIDEO, "onFullScreenVideoCached");
            }

        });
    }

    @Override
    public void show(String adpoint, String param) {
        LogEvent.log(LogEvent.LogEventId.TT_FULLSCREENVIDEO, "callShow");
        this.adpoint = adpoint;
        LogEvent.logCallAdPoint(this.adpoint);

        // Stored before any check, so the param is kept even when this call shows nothing.
        rewardParam = param;
        if (mttFullVideoAd != null) {
            // Loaded but not cached yet: nothing plays and no new load starts, and a later show
            // retries.
            if (!mIsLoaded) {
                return;
            }
            mttFullVideoAd.showFullScreenVideoAd(MyMainActivity.sInstance);
            // The ad is single-use, so it is dropped after playing; the next show or isReady
            // starts the next load.
            mttFullVideoAd = null;
            mIsLoaded = false;
        } else {
            // 没有广告时先加载
            init();
        }
    }

    @Override
    public void hidden() {

    }

    @Override
    public boolean isReady() {
        // An unset or placeholder position id never becomes ready and never loads.
        if (StringUtils.isEmpty(TT_Constans.TT_FULL_VIDEO_POSITION) || TT_Constans.TT_FULL_VIDEO_POSITION.equalsIgnoreCase("...")) {
            return false;
        }
        // With no ad held, this starts a load and returns false. Once the load callback stores an
        // ad, this returns true even before caching, so a following show may still return without
        // playing.
        if (mttFullVideoAd == null) {
            init();  // 没有缓存时　调用init
            return false;
        }
        return true;
    }
}
