/*
 * Robolectric tests of Ad that drive its static entry points and check, in order, what reaches an
 * AdCallback recorded by Calls. Loads go either to the local loader that initSdk puts in
 * Ad.ttAdNative, which answers only through main-looper posts, or to Held, which keeps the
 * listeners so a test can fire SDK answers by hand. Time is moved with idle and idleFor, and
 * dismissing the latest dialog plays the user closing a video or interstitial.
 */
package com.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Taken to resumed by setup(), so the dialogs the ads open can be shown on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Called before the resets because a test may have left Held in Ad.ttAdNative, and the
        // tests below expect the local loader back.
        Ad.initSdk(app);
        // Ad keeps these in static fields, so without the resets a listener, a pending show or a
        // loaded ad from an earlier test would leak into this one; FAILED is the state from which
        // the next request loads afresh.
        Ad.setActivity(null);
        Ad.setRewardVideoAd(null);
        Ad.setRewardListener(null);
        Ad.setRewardLoading(false);
        Ad.setRewardState(Ad.LoadState.FAILED);
        Ad.setFullScreenVideoAd(null);
        Ad.setFullScreenListener(null);
        Ad.setFullScreenShowPending(false);
        Ad.setNativeExpressAd(null);
        Ad.setInsertPending(false);
        Ad.setInsertState(Ad.LoadState.FAILED);
    }

    @Test
    public void initSdkStartsTheSdk() {
        // Cleared first, so the check proves initSdk sets it rather than finding setUp's value.
        Ad.ttAdNative = null;
        Ad.initSdk(app);
        assertNotNull(Ad.ttAdNative);
    }

    @Test
    public void splashFillsTheContainerAndEndsBySkipOrCountdown() {
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        Calls skipped = new Calls();
        Ad.loadSplashAd(activity, container, skipped);
        // idle runs the posted answer but moves no time, so the splash's 3000 ms countdown is
        // still waiting.
        idle();
        assertEquals(List.of("loaded"), skipped.got);
        assertEquals(1, container.getChildCount());
        assertNotNull(Ad.getFullScreenVideoAd());
        // Child 0 is the splash's skip button; its click removes the countdown, so even 10000 ms
        // later, well past 3000, no finish is reported and no reward video is loaded.
        container.getChildAt(0).performClick();
        idleFor(10_000);
        assertEquals(List.of("loaded", "skip"), skipped.got);
        assertNull(Ad.getRewardVideoAd());

        Calls watched = new Calls();
        Ad.loadSplashAd(activity, container, watched);
        // Unskipped, the countdown runs out at 3000 ms, which Ad reports as finish; by 10000 ms a
        // reward video is loaded too.
        idleFor(10_000);
        assertEquals(List.of("loaded", "finish"), watched.got);
        // The container held the first splash's button, and the new splash replaced it rather than
        // adding a second child.
        assertEquals(1, container.getChildCount());
        assertNotNull(Ad.getRewardVideoAd());
    }

    @Test
    public void rewardVideoPlaysTwiceInARow() {
        // The second round checks that closing the first video leaves Ad able to load and show
        // again.
        for (int i = 0; i < 2; i++) {
            Calls calls = new Calls();
            Ad.showRewardVideo(activity, calls);
            assertShowsThenCloses(calls);
        }
    }

    @Test
    public void fullScreenVideoPlaysWhenLoadedOrPreloaded() {
        Calls pending = new Calls();
        // showFullScreenVideo takes no activity, so the one it shows on comes from this static
        // field.
        Ad.setActivity(activity);
        Ad.setFullScreenListener(pending);
        // The show is asked for before any load, so the load's answer itself must start the video.
        Ad.setFullScreenShowPending(true);
        Ad.loadFullScreenVideo(activity);
        assertShowsThenCloses(pending);

        Calls preloaded = new Calls();
        Ad.setActivity(activity);
        Ad.setFullScreenListener(preloaded);
        // Nothing between the first close and here loads an ad, so this passes only if Ad loaded
        // the next full-screen video after that close.
        Ad.showFullScreenVideo();
        assertShowsThenCloses(preloaded);
    }

    @Test
    public void interstitialOpensOnePageThatShowsTheAdAndLoadsTheNext() {
        // Held counts interstitial loads and forwards them to the local loader, so a real dialog
        // still appears.
        Held held = new Held(Ad.ttAdNative);
        Ad.ttAdNative = held;
        Ad.showInsertAd(app);
        // A second request while the first is loading must add neither a load nor a page, as the
        // checks on insertLoads and started activities show.
        Ad.showInsertAd(app);
        idle();
        assertEquals(1, held.insertLoads);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Ad.InsertActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Built from the intent Ad started; once idle runs, the loaded ad's dialog is showing.
        ActivityController<Ad.InsertActivity> page = Robolectric.buildActivity(Ad.InsertActivity.class, started).setup();
        idle();
        Configuration turned = new Configuration(page.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.configurationChange(turned);
        assertFalse(page.get().handler.hasMessages(1));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(page.get().isFinishing());
        // Destroying the page clears the stored interstitial at once and starts the next load,
        // answered only at the idle below: insertLoads goes from 1 to 2 and a new ad is stored.
        page.destroy();
        assertNull(Ad.getNativeExpressAd());
        idle();
        assertEquals(2, held.insertLoads);
        assertNotNull(Ad.getNativeExpressAd());
    }

    @Test
    public void splashReportsErrorTimeoutNullAdAndNullViewAndStillPreloads() {
        // No real loader: every load stops at Held, and the test answers the splash listener by
        // hand.
        Held held = new Held(null);
        Ad.ttAdNative = held;
        Calls calls = new Calls();
        FrameLayout container = new FrameLayout(activity);
        Ad.loadSplashAd(activity, container, calls);
        // Four failing answers to one load follow: an error, a timeout, a null ad and an ad whose
        // view is null, each reported with its own message.
        held.splash.onError(1, "网络");
        held.splash.onTimeout();
        held.splash.onSplashAdLoad(null);
        held.splash.onSplashAdLoad(new TTSplashAd() {
            @Override
            public View getSplashView() {
                return null;
            }

            @Override
            public void setSplashInteractionListener(TTSplashAd.AdInteractionListener listener) {
            }
        });
        assertEquals(List.of("加载错误！网络", "加载超时！", "ad为null！", "view为null！"), calls.got);
        // Nothing was added, yet loads still went out: four full-screen loads across the four
        // failures and two reward loads.
        assertEquals(0, container.getChildCount());
        assertEquals(2, held.rewardLoads);
        assertEquals(4, held.fullScreenLoads);
    }

    @Test
    public void videoErrorsReachTheCallbackAndTheNextRequestLoadsAgain() {
        Held held = new Held(null);
        Ad.ttAdNative = held;
        Calls failed = new Calls();
        Ad.showRewardVideo(activity, failed);
        // Asked again while loading: no second load, only a toast.
        Ad.showRewardVideo(activity, failed);
        assertEquals("正在加载中...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, held.rewardLoads);
        held.reward.onError(1, "网络");
        assertEquals(List.of("网络"), failed.got);
        assertNull(Ad.getRewardListener());

        Calls retried = new Calls();
        // After an error the next request loads again, as the count of 2 shows.
        Ad.showRewardVideo(activity, retried);
        assertEquals(2, held.rewardLoads);
        // Held serves as the loaded ad too; its showRewardVideoAd is empty, so the show callbacks
        // are fired by hand through the listener it kept.
        held.reward.onRewardVideoAdLoad(held);
        held.shown.onAdShow();
        held.shown.onVideoError();
        assertEquals(List.of("loaded", "视频显示错误！"), retried.got);
        assertNull(Ad.getRewardListener());

        Calls fullScreen = new Calls();
        Ad.setFullScreenListener(fullScreen);
        Ad.setFullScreenShowPending(true);
        Ad.loadFullScreenVideo(activity);
        // A pending full-screen show that fails must drop both the pending flag and the listener.
        held.fullScreen.onError(1, "网络");
        assertEquals(List.of("网络"), fullScreen.got);
        assertFalse(Ad.isFullScreenShowPending());
        assertNull(Ad.getFullScreenListener());
    }

    @Test
    public void insertPageClosesOnRenderFailureClickOrNoShowIn5000Ms() {
        Held held = new Held(null);
        // Held's showInteractionExpressAd is empty, so no ad ever shows on these pages; the test
        // relies on each new page setting held.express.
        Ad.InsertActivity page = openInsertPage(held);
        held.express.onRenderFail(null, "渲染失败", 1);
        assertTrue(page.isFinishing());

        page = openInsertPage(held);
        held.express.onAdClicked(null, 0);
        assertTrue(page.isFinishing());

        page = openInsertPage(held);
        // At 4999 ms the page is still open; the one more millisecond, reaching 5000, closes it.
        idleFor(4_999);
        assertFalse(page.isFinishing());
        idleFor(1);
        assertTrue(page.isFinishing());
    }

    /** The video dialog's showing reaches onLoaded, its closing onFinish. */
    private static void assertShowsThenCloses(Calls calls) {
        // Runs the posted load answer and the show it leads to.
        idle();
        assertEquals(List.of("loaded"), calls.got);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(List.of("loaded", "finish"), calls.got);
    }

    private Ad.InsertActivity openInsertPage(Held held) {
        Ad.setNativeExpressAd(held);
        // Built without an intent and only created; the page finds its ad through the static field
        // set above.
        return Robolectric.buildActivity(Ad.InsertActivity.class).create().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the clock by millis, running delayed posts such as the 3000 ms splash countdown as
        // they fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Records what Ad reports, in order. */
    private static class Calls extends Ad.AdCallback {
        final List<String> got = new ArrayList<>();

        @Override
        public void onFinish() {
            got.add("finish");
        }

        @Override
        public void onSkip() {
            got.add("skip");
        }

        @Override
        public void onLoaded() {
            got.add("loaded");
        }

        @Override
        public void onError2(String msg) {
            // Errors are recorded as their message text, alongside the other events in order.
            got.add(msg);
        }
    }

    /**
     * A TTAdNative and ad of the test's own: it counts the loads and keeps what Ad hands it, so the
     * test answers; interstitial loads go on to the given TTAdNative.
     */
    private static class Held implements TTAdNative, TTRewardVideoAd, TTNativeExpressAd {
        final TTAdNative real;
        SplashAdListener splash;
        RewardVideoAdListener reward;
        FullScreenVideoAdListener fullScreen;
        RewardAdInteractionListener shown;
        AdInteractionListener express;
        int rewardLoads;
        int fullScreenLoads;
        int insertLoads;

        Held(TTAdNative real) {
            this.real = real;
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
            splash = listener;
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            reward = listener;
            rewardLoads++;
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            fullScreen = listener;
            fullScreenLoads++;
        }

        @Override
        public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            insertLoads++;
            real.loadInteractionExpressAd(adSlot, listener);
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            shown = listener;
        }

        /**
         * Empty, so no dialog appears; tests answer through shown instead.
         */
        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String extra) {
        }

        @Override
        public void render() {
        }

        @Override
        public void setExpressInteractionListener(AdInteractionListener listener) {
            express = listener;
        }

        /**
         * Empty, so an interstitial page given this ad never sees it shown.
         */
        @Override
        public void showInteractionExpressAd(Activity activity) {
        }

        @Override
        public void destroy() {
        }
    }
}
