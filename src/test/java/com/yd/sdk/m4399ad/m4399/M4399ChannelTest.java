/*
 * Tests the 4399 channel as the game drives it. Each test starts MyMainActivity, inits Umeng
 * reporting and a new M4399Channel with the activity, and then shows ads. Start.listener supplies
 * proxy listeners that record each callback's method name into calls. Full-screen timing is forced
 * by rewriting the channel's private lastShowTime, and looper time is advanced to check delayed
 * reloads.
 */
package com.yd.sdk.m4399ad.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;

import com.yd.sdk.api.BannerLister;
import com.yd.sdk.api.FullScreenLister;
import com.yd.sdk.api.RewardLister;
import com.yd.sdk.m4399ad.AdConfig;
import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.umeng.UmMgr;
import com.yyxx.buin.Start;
import com.yyxx.buin.activity.MyMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The 4399 channel as the game uses it: created, init with the activity, shown with listeners. */
@RunWith(RobolectricTestRunner.class)
public class M4399ChannelTest {
    private final List<String> calls = new ArrayList<>();
    private MyMainActivity activity;
    private M4399Channel channel;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // Reporting is initialised before the channel, so any event the channel sends has a
        // Context.
        UmMgr.getInstance().init(activity);
        channel = new M4399Channel();
        channel.init(activity);
    }

    /** The overlay window that holds the banner. */
    private static FrameLayout bannerWindow() {
        // The banner sits in its own window, not in the activity's layout, so every root view is
        // searched.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // An exact class match skips DecorView and other FrameLayout subclasses, so only the
            // plain FrameLayout overlay is picked.
            if (view.getClass() == FrameLayout.class) {
                return (FrameLayout) view;
            }
        }
        return null;
    }

    @Test
    public void initCreatesTheInterstitial() {
        // The interstitial shows right after init, with no looper idling.
        channel.showNativeInsert();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void failedInitCreatesNoAds() {
        // The id is saved here and restored in finally, since AdConfig's fields are static and
        // shared with later tests.
        String id = AdConfig.m4399_id;
        AdConfig.m4399_id = "";
        try {
            M4399Channel failed = new M4399Channel();
            failed.init(activity);
            // After a failed init, no ad may appear and no listener callback may fire.
            failed.showBanner(Start.listener(BannerLister.class, calls::add));
            failed.showNativeInsert();
            assertTrue(calls.isEmpty());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            AdConfig.m4399_id = id;
        }
    }

    @Test
    public void bannerShowsInOverlayClosesAndReloadsAfter35s() {
        // The banner shows and calls showBanner synchronously.
        channel.showBanner(Start.listener(BannerLister.class, calls::add));
        FrameLayout window = bannerWindow();
        assertEquals(1, window.getChildCount());
        assertEquals(List.of("showBanner"), calls);

        ((ViewGroup) window.getChildAt(0)).getChildAt(1).performClick(); // Close
        // Close fires closeBanner and empties the overlay.
        assertEquals(List.of("showBanner", "closeBanner"), calls);
        assertEquals(0, window.getChildCount());
        // The reload falls due 35 s after closing: nothing at 34 s, and the banner is back at 35
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(34));
        assertEquals(0, window.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, window.getChildCount());

        // hideBanner also removes the reloaded banner.
        channel.hideBanner();
        assertEquals(0, window.getChildCount());
    }

    @Test
    public void fullScreenWaitsForTheCoolTime() throws Exception {
        FullScreenLister lister = Start.listener(FullScreenLister.class, calls::add);
        // The first show must fire no callback and log exactly one BmobMgr tip, which means the
        // cool time blocked it.
        channel.showFullScreenAd(lister);
        assertTrue(calls.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("BmobMgr").size());

        Field lastShowTime = M4399Channel.class.getDeclaredField("lastShowTime");
        lastShowTime.setAccessible(true);
        // Backdating by the cool time plus 1 ms puts lastShowTime just past the gap: with now at
        // T, it becomes T - 30001.
        lastShowTime.set(channel, System.currentTimeMillis() - BmobMgr.getInstance().getCoolTime() - 1);
        assertTrue(channel.isCanPlayFullVideo());
        // Now the ad plays and closes synchronously, and playing restarts the cool time, so it
        // cannot play again.
        channel.showFullScreenAd(lister);
        assertEquals(List.of("OnFullScreenClose"), calls);
        assertFalse(channel.isCanPlayFullVideo());
    }

    @Test
    public void timingAdSkipsTheCoolTime() {
        // The timing ad is not held back by the cool time that blocks showFullScreenAd, so it
        // plays right after init and its close is logged once under ydgame.
        channel.showTimingAd();
        assertEquals(1, ShadowLog.getLogsForTag("ydgame").stream()
                .filter(item -> item.msg.equals("FullScreen VideoAd closed")).count());
    }

    @Test
    public void rewardPlaysOnceThenFailsToastsAndLoadsANewOne() {
        RewardLister lister = Start.listener(RewardLister.class, calls::add);
        // A ready reward ad plays through, firing show, complete and close in that order.
        channel.showRewardAd(lister);
        assertEquals(List.of("onRewardShow", "onRewardComplete", "OnRewardClose"), calls);

        calls.clear();
        // The played ad is used up, so the next show fails, toasts the failure text and starts a
        // new load.
        channel.showRewardAd(lister);
        assertEquals(List.of("OnRewardFail"), calls);
        assertEquals("激励视频广告播放失败!", ShadowToast.getTextOfLatestToast());
        calls.clear();
        // The new load is ready by the third call, without any idling.
        channel.showRewardAd(lister);
        assertEquals(List.of("onRewardShow", "onRewardComplete", "OnRewardClose"), calls);
    }
}
