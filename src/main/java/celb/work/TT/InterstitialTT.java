/*
 * Loads, renders and shows one express interstitial for each show call that gets past its checks,
 * and reports each stage to AdManager and LogEvent. show must pass three checks: a cooldown flag,
 * the activity's stopped state and a registered ad point. It then closes the cooldown and loads
 * the ad asynchronously. The load listener renders the first ad, and the ad is displayed only when
 * rendering succeeds.
 */
package celb.work.TT;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import celb.utils.DensityUtil;
import celb.utils.LogEvent;
import celb.utils.MLog;
import celb.work.ADType;
import celb.work.AdManager;
import celb.work.Adpos.AdTypeImpl;
import celb.work.SKUPlayerAcitvity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yyxx.buin.activity.MyMainActivity;

import gamelib.GameApi;

import java.util.List;

public class InterstitialTT extends AdTypeImpl {

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    /**
     * Static, so a dismissal passes GameApi the param of the latest show call.
     */
    protected static String rewardParam = "";

    public InterstitialTT(SKUPlayerAcitvity act) {
        super(act);
        // MyMainActivity.sInstance must already be set when this class is constructed, because the
        // loader is built from it here.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyMainActivity.sInstance.getApplicationContext());
    }

    @Override
    public ADType getADType() {
        return ADType.Inline;
    }

    @Override
    public void init() {

    }

    @Override
    public void show(String adpoint, String param) {
        rewardParam = param;

        LogEvent.log(LogEvent.LogEventId.TT_INLINE, "callShow");
        // adpoint is not declared here; it is a static field inherited from AdTypeImpl that
        // RewardVideoTT also writes, so onAdShow reports the ad point of the latest show call of
        // either class.
        InterstitialTT.adpoint = adpoint;
        LogEvent.logCallAdPoint(adpoint);
        if(!AdManager.instance().isInterstitialShowAgain()){
            MLog.info("celb","插屏展示频繁 "+adpoint);
            return;
        }

        if(MyMainActivity.sInstance.getStopped()){
            MLog.info("celb","暂停模式 "+adpoint);
            return;
        }

        if(AdManager.instance().get(adpoint) == null){
            MLog.log("ads not init");
            return;
        }
        // The cooldown closes before loading and reopens only through the 30-second task below,
        // whatever the load outcome. That Handler binds to the calling thread's Looper, so show
        // must run on a thread that has one.
        AdManager.instance().setInterstitialShowAgain(false);

        // The requested width is the screen height in dp minus 60, so a screen 780 dp tall gives a
        // width of 720, and only one ad is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TT_Constans.TT_INTERSTIAL_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.getScreenHeightDp(MyMainActivity.sInstance)-60,0)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                MLog.info(TAG,"load error : " + i + ", " + s);
                AdManager.instance().setInterstitialADShown(false);

                LogEvent.logError(LogEvent.LogEventId.TT_INLINE, "onError", String.format("code:%d, msg:%s", i, s));

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result returns without resetting AdManager's shown flag.
                if (list == null || list.size() == 0) {
                    LogEvent.log(LogEvent.LogEventId.TT_INLINE, "onNativeExpressAdLoadFailure");
                    return;
                }

                // Only the first ad is kept, and onRenderSuccess shows whatever mTTAd holds at the
                // moment it fires.
                mTTAd = list.get(0);
                LogEvent.log(LogEvent.LogEventId.TT_INLINE, "onNativeExpressAdLoad");

                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        MLog.info(TAG,"广告关闭");
                        LogEvent.log(LogEvent.LogEventId.TT_INLINE, "onAdDismiss");
                        // Closing the ad, not clicking it, is what sends the stored param to the
                        // game.
                        GameApi.onRewardAdsSuccess(rewardParam);
                        AdManager.instance().setInterstitialADShown(false);
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        MLog.info(TAG,"广告被点击");
                        LogEvent.log(LogEvent.LogEventId.TT_INLINE, "onAdClicked");
                        AdManager.instance().setInterstitialADShown(false);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        LogEvent.log(LogEvent.LogEventId.TT_INLINE, "onAdShow");
                        LogEvent.logCallAdPoint(InterstitialTT.adpoint,true);
                        // The shown flag becomes true only here; dismiss, click, load error and
                        // render failure all set it back to false.
                        AdManager.instance().setInterstitialADShown(true);
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        AdManager.instance().setInterstitialADShown(false);
                        MLog.info(TAG,s + " code:" + i);
                        LogEvent.logError(LogEvent.LogEventId.TT_INLINE, "onRenderFail", String.format("code:%d, msg:%s", i, s));

                    }
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.e("ExpressView", "render suc:");
                        LogEvent.log(LogEvent.LogEventId.TT_INLINE, "onRenderSuccess");
                        MLog.info(TAG,"渲染成功");
                        mTTAd.showInteractionExpressAd(MyMainActivity.sInstance);
                    }
                });
                // Rendering is asynchronous and ends in either onRenderSuccess or onRenderFail.
                mTTAd.render();
            }
        });

        // allow the next interstitial after 30 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager.instance().setInterstitialShowAgain(true);
            }
        }, 30000);
    }

    @Override
    public void hidden() {

    }

    @Override
    public boolean isReady() {
        // Always true, because whether an ad is available is decided inside show, not here.
        return true;
    }
}
