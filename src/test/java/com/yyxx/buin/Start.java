/*
 * A runner, not a check: it boots MyMainActivity under Robolectric with logs sent to standard
 * output. It then either lets the app run or drives the 4399 channel with printing listeners. run
 * pumps the main looper in real time so that background work can post back. listener builds
 * dynamic proxies for the game's callback interfaces, which M4399ChannelTest also uses.
 */
package com.yyxx.buin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yd.sdk.api.BannerLister;
import com.yd.sdk.api.FullScreenLister;
import com.yd.sdk.api.RewardLister;
import com.yd.sdk.m4399ad.m4399.M4399Channel;
import com.yd.sdk.m4399ad.umeng.UmMgr;
import com.yyxx.buin.activity.MyMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.Consumer;

/**
 * Starts the app under Robolectric, its host here, and prints its log. Not a test: the README's
 * commands run it (Start#app, Start#m4399).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private MyMainActivity activity;

    @Before
    public void start() {
        // Set before the activity starts, so its startup logs print too.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
    }

    /** The app as launched: ad types preloaded, the notice fetched. */
    @Test
    public void app() throws InterruptedException {
        // The run length comes from the run.seconds system property, 8 s by default.
        run(Long.getLong("run.seconds", 8));
    }

    /** The game's part with the 4399 channel: each call with listeners that print what they get. */
    @Test
    public void m4399() throws InterruptedException {
        UmMgr.getInstance().init(activity);
        M4399Channel channel = new M4399Channel();
        channel.init(activity);
        channel.showBanner(printing(BannerLister.class));
        channel.showNativeInsert();
        channel.showFullScreenAd(printing(FullScreenLister.class));
        channel.showTimingAd();
        channel.showRewardAd(printing(RewardLister.class));
        // A second reward show prints the failure path after the first one plays.
        channel.showRewardAd(printing(RewardLister.class));
        run(1);
    }

    /** Runs the main looper for the given seconds, then prints the latest toast. */
    static void run(long seconds) throws InterruptedException {
        // Ten 100 ms steps per second, so 8 s gives 80 steps. Each step advances the fake clock
        // and also sleeps in real time so that network threads can answer.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** A game listener that hands the name of each call it gets to out. */
    @SuppressWarnings("unchecked")
    public static <T> T listener(Class<T> type, Consumer<String> out) {
        // Returning null suits the void callback methods; an Object method with a primitive
        // result, such as hashCode, would throw NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            out.accept(method.getName());
            return null;
        });
    }

    private static <T> T printing(Class<T> type) {
        // Prints lines such as "RewardLister.onRewardShow".
        return listener(type, call -> System.out.println(type.getSimpleName() + "." + call));
    }
}
