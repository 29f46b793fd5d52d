/*
 * Tests the TT ad types end to end. Each test starts MyMainActivity, which inits the SDK and
 * AdManager, and then fetches ad types by name. It advances the main looper's clock and checks the
 * banner layout, dialogs, readiness and rewards. Rewards are read back from the GameApi log tag,
 * where the game's reward callback is expected to log each ad point's parameter.
 */
package celb.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import celb.work.Adpos.AdTypeImpl;
import celb.work.TT.TT_Constans;

import com.yyxx.buin.activity.MyMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The TT ad types, as the game reaches them through AdManager in the started app. */
@RunWith(RobolectricTestRunner.class)
public class TTAdsTest {
    private ActivityController<MyMainActivity> controller;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MyMainActivity.class).setup();
        // AdManager is a process-wide singleton, so the show-again flag is reset to keep one
        // test's change from leaking into the next.
        AdManager.instance().setInterstitialShowAgain(true);
    }

    private static AdTypeImpl ad(String adpoint) {
        return AdManager.instance().get(adpoint);
    }

    private static void idle(long seconds) {
        // idleFor advances the looper's fake clock and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the game was given through GameApi.onRewardAdsSuccess. */
    private static List<String> rewards() {
        List<String> params = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameApi")) {
            // Each line reads "onRewardAdsSuccess <param>"; stripping the prefix leaves the
            // parameter, for example "x1".
            params.add(item.msg.replace("onRewardAdsSuccess ", ""));
        }
        return params;
    }

    @Test
    public void startInitsTheSdkAndRegistersEachAdType() {
        // The first TTAdSdk log line is the SDK init with the app id from TT_Constans.
        assertEquals("init appId=5000001", ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);
        // Every ADType must be registered and found by its own name, while an unknown name gives
        // null.
        for (ADType type : ADType.values()) {
            assertEquals(type, ad(type.name()).getADType());
        }
        assertNull(ad("Splash"));

        idle(1); // the videos' preload
        List<String> events = new ArrayList<>();
        // Preload is checked through LogEvent lines of the form "<LogEventId> <event>" that
        // LogEvent.log writes.
        ShadowLog.getLogsForTag("LogEvent").forEach(item -> events.add(item.msg));
        assertTrue(events.containsAll(List.of(
                "TT_FULLSCREENVIDEO onFullScreenVideoCached", "TT_REWARDVIDEO onRewardVideoCached")));
    }

    @Test
    public void bannerShowsInBannerLayoutUntilHiddenOrClosed() {
        // The static layout that MyMainActivity created; the banner view is added into it.
        FrameLayout layout = MyMainActivity.banner_layout;
        ad("Banner").show("Banner", "p");
        // Loading completes on the looper, so the child appears only after idling.
        idle(1);
        assertEquals(1, layout.getChildCount());
        // hidden removes the view at once, with no idling needed.
        ad("Banner").hidden();
        assertEquals(0, layout.getChildCount());

        ad("Banner").show("Banner", "p");
        idle(1);
        // Choosing Close in the banner's dislike list removes the banner, just as hidden does.
        ViewGroup banner = (ViewGroup) layout.getChildAt(0);
        banner.getChildAt(1).performClick(); // the dislike choice: Close
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void interstitialRewardsOnDismissAndRefusesAnotherWithin30s() {
        // Inline is the interstitial ad point, and x1 is the parameter expected back as the
        // reward.
        ad("Inline").show("Inline", "x1");
        idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The reward is given on dismiss, once the looper runs the dismiss callback; idle(0) runs
        // only what is already due.
        dialog.dismiss();
        idle(0);
        assertEquals(List.of("x1"), rewards());

        // Within the 30 s cool time a second show opens no new dialog, so the latest dialog stays
        // the same one.
        ad("Inline").show("Inline", "x2");
        idle(1);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // After 30 more seconds the cool time has passed, and x3 opens a fresh dialog.
        idle(30);
        ad("Inline").show("Inline", "x3");
        idle(1);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialShowsNothingWhileStopped() {
        // Stopping sets MyMainActivity's stopped flag. A show must then neither open a dialog nor
        // clear the show-again flag.
        controller.pause().stop();
        ad("Inline").show("Inline", "x1");
        idle(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AdManager.instance().isInterstitialShowAgain());
    }

    @Test
    public void fullScreenVideoIsReadyOnceLoadedAndRewardsOnClose() {
        AdTypeImpl full = ad("FullScreenVideo");
        // The ad is not ready until the preload finishes on the looper.
        assertFalse(full.isReady());
        idle(1);
        assertTrue(full.isReady());
        // The video shows and closes synchronously here, so f1 is rewarded at once and the ad is
        // used up afterwards.
        full.show("FullScreenVideo", "f1");
        assertEquals(List.of("f1"), rewards());
        assertFalse(full.isReady());
    }

    @Test
    public void rewardVideoRewardsOnVerify() {
        AdTypeImpl reward = ad("RewardVideo");
        assertFalse(reward.isReady());
        idle(1);
        assertTrue(reward.isReady());
        // The reward comes from the verify callback, logged at once with r1.
        reward.show("RewardVideo", "r1");
        assertEquals(List.of("r1"), rewards());
    }

    @Test
    public void emptyOrPlaceholderIdsShowNothing() {
        // The ids are static and mutable, so the originals are saved here and restored in finally
        // for the other tests.
        String banner = TT_Constans.TT_BANNER_ID;
        String inline = TT_Constans.TT_INTERSTIAL_ID;
        String full = TT_Constans.TT_FULL_VIDEO_POSITION;
        try {
            TT_Constans.TT_BANNER_ID = "...";
            TT_Constans.TT_INTERSTIAL_ID = "";
            TT_Constans.TT_FULL_VIDEO_POSITION = "";
            // With these ids set, no ad may appear: no banner child, no dialog and no ready video.
            ad("Banner").show("Banner", "p");
            ad("Inline").show("Inline", "x1");
            idle(1);
            assertEquals(0, MyMainActivity.banner_layout.getChildCount());
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(ad("FullScreenVideo").isReady());
        } finally {
            TT_Constans.TT_BANNER_ID = banner;
            TT_Constans.TT_INTERSTIAL_ID = inline;
            TT_Constans.TT_FULL_VIDEO_POSITION = full;
        }
    }
}
