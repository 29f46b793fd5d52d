/*
 * Shows a template banner ad from the ad SDK inside MyMainActivity.banner_layout. Each show clears
 * the layout, skips if the banner id is unset, builds a fresh ad-native and requests one ad sized
 * to the screen. The loaded ad is rendered, and its view is added only when rendering succeeds.
 * Clicks, dislike choices and load errors empty the layout, and hidden does the same, so the
 * layout holds at most the latest rendered banner.
 */
package celb.work.TT;

import android.util.Log;
import android.view.View;

import celb.utils.DensityUtil;
import celb.utils.LogEvent;
import celb.utils.MLog;
import celb.utils.StringUtils;
import celb.work.ADType;
import celb.work.Adpos.AdTypeImpl;
import celb.work.SKUPlayerAcitvity;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yyxx.buin.activity.MyMainActivity;

import java.util.List;

public class BannerTT extends AdTypeImpl {

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    public BannerTT(SKUPlayerAcitvity act) {
        super(act);
    }

    @Override
    public void init() {
        //请求必要的权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(MyMainActivity.sInstance);
    }

    @Override
    public ADType getADType() {
        return ADType.Banner;
    }

    @Override
    public boolean isReady() {
        // Always reports ready, so callers never wait for a preload; loading happens inside show.
        return true;
    }

    @Override
    public void show(String adpoint, String param) {
        // Clears any previous banner first, so even a skipped show leaves the slot empty.
        if (MyMainActivity.banner_layout != null) {
            MyMainActivity.banner_layout.removeAllViews();
        }
        // No request is made when the id is empty or equals the literal placeholder, compared
        // case-insensitively.
        if (StringUtils.isEmpty(TT_Constans.TT_BANNER_ID) || TT_Constans.TT_BANNER_ID.equalsIgnoreCase("...")) {
            return;
        }

        LogEvent.log(LogEvent.LogEventId.TT_BANNER, "callShow");
        this.adpoint = adpoint;
        LogEvent.logCallAdPoint(this.adpoint);
        //创建广告请求参数AdSlot

        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyMainActivity.sInstance);

        // In landscape the width is the screen width in dp minus 340, and in portrait it is the
        // full width; for example, 800 dp in landscape gives 460.
        int width = DensityUtil.getScreenWidthDp(MyMainActivity.sInstance) - 340;
        if (ScreenUtils.isPortrait()) {
            width = DensityUtil.getScreenWidthDp(MyMainActivity.sInstance);
        }
        // Integer math keeps a 20:3 ratio, matching the 600x90 image size: 360 dp wide gives 54 dp
        // high, and 460 gives 69.
        int height = width * 9 / 60;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TT_Constans.TT_BANNER_ID) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 90)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                MLog.info(TAG, "load error : " + code + ", " + message);
                // A failed load empties the slot, so no earlier banner stays after a failed
                // refresh.
                MyMainActivity.banner_layout.removeAllViews();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, since the slot asks for one; a null or empty list
                // leaves the slot as show cleared it.
                mTTAd = ads.get(0);

                //设置轮播的时间间隔
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Attaches the SDK's default dislike popup; choosing a reason removes the banner.
                bindDislike(mTTAd, false);

                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        MLog.info(TAG, "Banner广告被点击");
                        LogEvent.log(LogEvent.LogEventId.TT_BANNER, "onAdClicked");
                        // A click takes the banner down, so it does not stay on screen after the
                        // user interacts with it.
                        if (MyMainActivity.banner_layout != null) {
                            MyMainActivity.banner_layout.removeAllViews();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        MLog.info(TAG, "Banner广告展示");
                        LogEvent.log(LogEvent.LogEventId.TT_BANNER, "onAdShow");
                        // Reads the static adpoint set by the latest show, so overlapping shows
                        // report the most recent point.
                        LogEvent.logCallAdPoint(BannerTT.adpoint, true);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "render fail:");
                        LogEvent.logError(LogEvent.LogEventId.TT_BANNER, "onRenderFail", String.format("code:%d, msg:%s", code, msg));
                        MLog.info(TAG, msg + " code:" + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        Log.e("ExpressView", "render suc:");
                        LogEvent.log(LogEvent.LogEventId.TT_BANNER, "onRenderSuccess");
                        MLog.info(TAG, "渲染成功");
                        // Removing first ensures that only this view is in the slot, even if
                        // another show rendered earlier.
                        MyMainActivity.banner_layout.removeAllViews();
                        MyMainActivity.banner_layout.addView(view);
                    }
                });
                // The view reaches the layout only through onRenderSuccess; after onRenderFail it
                // stays off-screen.
                mTTAd.render();

            }
        });
    }

    @Override
    public void hidden() {
        if (MyMainActivity.banner_layout != null) {
            MyMainActivity.banner_layout.removeAllViews();
        }
    }

    /**
     * dislike 设置
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle, the ad's own filter words feed a DislikeDialog, and nothing is bound
        // when there are none. Otherwise the SDK's default popup is used: a selection empties the
        // slot, while cancel and show do nothing.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(MyMainActivity.sInstance, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    MyMainActivity.banner_layout.removeAllViews();
                    LogEvent.log(LogEvent.LogEventId.TT_BANNER, "OnDislikeItemClick");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(MyMainActivity.sInstance, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                MyMainActivity.banner_layout.removeAllViews();

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

}
