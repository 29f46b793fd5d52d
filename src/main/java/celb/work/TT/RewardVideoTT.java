/*
 * Preloads a rewarded video ad and plays it on demand, and grants the game reward only after the
 * SDK verifies it. init starts an asynchronous load: onRewardVideoAdLoad stores the ad and
 * attaches its listeners, and the cached callbacks set mIsLoaded. show plays the ad only when both
 * are set. When no ad is held, both isReady and show start a load, so callers poll isReady or call
 * show again until an ad arrives.
 */
package celb.work.TT;

import android.util.Log;

import celb.utils.LogEvent;
import celb.utils.MLog;
import celb.utils.StringUtils;
import celb.work.ADType;
import celb.work.Adpos.AdTypeImpl;
import celb.work.SKUPlayerAcitvity;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.yyxx.buin.activity.MyMainActivity;

import gamelib.GameApi;

public class RewardVideoTT extends AdTypeImpl {

    private TTAdNative mTTAdNative;
    /**
     * Non-null from onRewardVideoAdLoad until show plays the ad or its reward is verified; isReady
     * treats any non-null value as ready.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set by either cached callback and cleared only when show plays the ad.
     */
    private boolean mIsLoaded = false;
    private static Boolean rewardVideoMark = false;

    /**
     * Static and overwritten by every show call, so a verified reward carries the param of the
     * latest call; it is reset to empty after each verification.
     */
    protected static String rewardParam = "";


    public RewardVideoTT(SKUPlayerAcitvity act) {
        super(act);
        // A new instance always has a null loader here, so it is always created, which requires
        // MyMainActivity.sInstance to exist.
        if(mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(MyMainActivity.sInstance.getApplicationContext());
        }
    }

    @Override
    public ADType getADType() {
        return ADType.RewardVideo;
    }

    @Override
    public void init() {
        // The loader is rebuilt only if it is missing, so repeated init calls just issue new load
        // requests on the same loader.
        if(mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(MyMainActivity.sInstance.getApplicationContext());
        }

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TT_Constans.TT_VIDEO_POSITION) //广告位id
                .setAdCount(2) //请求广告数量
                .setImageAcceptedSize(1080, 1920)//根据广告平台选择的尺寸，传入同比例尺寸
                .setUserID("user123") //用户id
                .setMediaExtra("media_extra") //附加参数
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                MLog.info(getClass().getSimpleName(),message);
                LogEvent.logError(LogEvent.LogEventId.TT_REWARDVIDEO, "onRenderFail", String.format("code:%d, msg:%s", code, message));
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                MLog.info(this.getClass().getSimpleName(),"rewardVideoAd video cached");
                // Either cached callback marks the held ad as playable; show checks this flag
                // before playing.
                mIsLoaded = true;
                LogEvent.log(LogEvent.LogEventId.TT_REWARDVIDEO, "onRewardVideoCached");
            }

            //视频广告素材加载到内存的回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                MLog.info(this.getClass().getSimpleName(),"rewardVideoAd video cached");
                mIsLoaded = true;

                LogEvent.log(LogEvent.LogEventId.TT_REWARDVIDEO, "onRewardVideoCached");

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                MLog.info(this.getClass().getSimpleName(), "rewardVideoAd loaded");
                // Each successful load replaces any ad held before it, together with that ad's
                // listeners.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        MLog.info(this.getClass().getSimpleName(), "rewardVideoAd show");
                        Log.e(TAG,"VideoAd show");
                        LogEvent.log(LogEvent.LogEventId.TT_REWARDVIDEO, "onAdShow");
                        // adpoint is the static field inherited from AdTypeImpl and shared with
                        // InterstitialTT, so this reports the ad point of the latest show call of
                        // either class.
                        LogEvent.logCallAdPoint(adpoint,true);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MLog.info(this.getClass().getSimpleName(), "rewardVideoAd bar click");
                        LogEvent.log(LogEvent.LogEventId.TT_REWARDVIDEO, "onAdVideoBarClick");

                    }

                    @Override
                    public void onAdClose() {
                        MLog.info(this.getClass().getSimpleName(), "rewardVideoAd close");
                        LogEvent.log(LogEvent.LogEventId.TT_REWARDVIDEO, "onAdClose");

                    }

                    @Override
                    public void onVideoComplete() {
                        MLog.info(this.getClass().getSimpleName(), "rewardVideoAd complete");
                        LogEvent.log(LogEvent.LogEventId.TT_REWARDVIDEO, "onVideoComplete");

                    }

                    @Override
                    public void onVideoError() {
                        MLog.info(this.getClass().getSimpleName(),"rewardVideoAd error");
                        LogEvent.log(LogEvent.LogEventId.TT_REWARDVIDEO, "onVideoError");

                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        MLog.info(this.getClass().getSimpleName(),"verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                        LogEvent.log(LogEvent.LogEventId.TT_REWARDVIDEO, "onRewardVerify");
                        // The game callback runs only when rewardVerify is true; the param is
                        // reset and the held ad dropped in either case.
                        if (rewardVerify)
                            GameApi.onRewardAdsSuccess(rewardParam);
                        rewardParam = "";
                        mttRewardVideoAd = null;
                    }

                    @Override
                    public void onSkippedVideo() {
                        MLog.info(this.getClass().getSimpleName(),"rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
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
                    public void onIdle() {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });
    }

    @Override
    public void show(String adpoint, String param) {
        rewardParam = param;
        LogEvent.log(LogEvent.LogEventId.TT_REWARDVIDEO, "callShow");
        RewardVideoTT.adpoint = adpoint;
        LogEvent.logCallAdPoint(adpoint);

        // There are three cases. If an ad is held and cached, it plays and the held state clears,
        // so the next show needs a new load. If an ad is held but not yet cached, the call returns
        // without playing or reloading. If no ad is held, a load starts and nothing plays on this
        // call.
        if (this.mttRewardVideoAd != null) {
            if (!mIsLoaded) {
                return;
            }
            mttRewardVideoAd.showRewardVideoAd(MyMainActivity.sInstance, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
            mIsLoaded = false;
        } else {
            init();
        }
    }

    @Override
    public void hidden() {
    }

    @Override
    public boolean isReady() {
        if ( mttRewardVideoAd == null ) {
            // With no ad held, a load starts only when the disk-cache key is absent. The key is
            // stored with a save time of 3 seconds, so frequent polling starts at most one init
            // about every three seconds.
            if(StringUtils.isEmpty(CacheDiskUtils.getInstance().getString("rewardLoadKey"))) {
                MLog.info(TAG, "mRewardVideo-begin-load");
                init();
                CacheDiskUtils.getInstance().put("rewardLoadKey", "1", 3);
            }
            // Returns false while loading, and true as soon as an ad object is held, even before
            // mIsLoaded is set, in which case show returns without playing.
            return false;
        }
        return true;
    }
}
