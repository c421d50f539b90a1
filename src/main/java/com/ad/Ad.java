/*
 * Loads, caches and shows four kinds of ads through the TTAdSdk library: splash, native
 * interstitial, full-screen video and rewarded video. All state is static and shared: one loaded
 * ad per kind, a LoadState per kind, pending flags, the host Activity and the caller's callback.
 * initSdk must run first, because every load method dereferences ttAdNative. A show call plays a
 * ready ad at once, or records a pending request and starts a load whose success callback finishes
 * the show. When a video ad starts showing, its onAdShow preloads the next ad of the same kind,
 * and interstitials are shown by InsertActivity, which reads the cached nativeExpressAd.
 */
package com.ad;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;

public class Ad {

    /**
     * Null until initSdk runs; loadFullScreenVideo, loadInsertAd, loadRewardVideo and loadSplashAd
     * all call it without a null check.
     */
    public static TTAdNative ttAdNative;

    /**
     * 初始化sdk配置，按需加载广告在获取TTAdNative后进行
     * nativeExpressAd：插屏
     * fullScreenVideoAd：全屏视频
     * rewardVideoAd：激励视频
     */

    public static void initSdk(Context context) {
        // The same context both initialises the SDK and creates the loader; the permission request
        // below runs only after the loader is stored.
        ttAdNative = TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("xs_android")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(4, 5, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true)  //是否支持多进程
                .build()).createAdNative(context);
        //申请部分权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
    }


    /**
     * 广告加载状态
     */
    public enum LoadState {
        /**
         * Set while a request is in flight, so show calls can wait for it instead of issuing a
         * duplicate load.
         */
        LOADING,
        SUCCEED,
        /**
         * Also the starting value and the value after an ad has been shown, meaning nothing is
         * ready and nothing is in flight.
         */
        FAILED
    }

    /**
     * 视频广告回调，只针对一次广告有效，如果需要一直保持监听，请自行封装回调
     */
    public static abstract class AdCallback {
        /**
         * 广告关闭
         */
        public abstract void onFinish();

        /**
         * 广告跳过
         */
        public void onSkip() {
        }

        /**
         * 广告展示
         */
        public void onLoaded() {
        }

        /**
         * 广告加载出错
         */
        public void onError2(String msg) {
        }
    }

    /**
     * Starts as FAILED so the first showRewardVideo starts a load; becomes SUCCEED on any load
     * callback, even one with a null ad, and FAILED again on error or after playRewardVideo.
     */
    public static LoadState rewardState = LoadState.FAILED; //激励广告加载状态

    /**
     * Set to LOADING by loadInsertAd and read by showInsert to skip a second load while one is in
     * flight.
     */
    public static LoadState insertState = LoadState.FAILED; //原生插屏加载状态

    /**
     * Set by showInsert when no ad is cached; read and cleared only in a successful load that
     * delivered at least one ad.
     */
    public static boolean insertPending; //插屏广告加载后是否直接展示
    /**
     * Read in onFullScreenVideoAdLoad: when true and an activity is held, the freshly loaded ad is
     * shown at once; cleared on a load error.
     */
    public static boolean fullScreenShowPending; //全屏广告加载后是否直接展示

    /**
     * This is set by showRewardVideo. It is cleared in onRewardVideoAdLoad, just before the ad
     * plays, and by a failed load, so the next request loads again.
     */
    public static boolean rewardLoading; //激励广告是否正在加载中

    /**
     * Non-null means loaded and not yet shown; playRewardVideo nulls it so each ad object is shown
     * at most once.
     */
    public static TTRewardVideoAd rewardVideoAd; //激励广告

    /**
     * Rendered as soon as it loads; InsertActivity shows it, then destroys and clears it in
     * onDestroy.
     */
    public static TTNativeExpressAd nativeExpressAd; //原生插屏广告

    /**
     * Non-null means loaded and not yet shown; showFullScreenVideo nulls it right after showing.
     */
    public static TTFullScreenVideoAd fullScreenVideoAd; //全屏广告

    /**
     * Host for showRewardVideoAd and showFullScreenVideoAd; cleared in each video onAdShow, so
     * auto-show in a later load callback only happens after a new showRewardVideo sets it again.
     */
    public static Activity activity; //用于展示广告的当前页面

    /**
     * Cleared after onError2 or onFinish, so a later ad never calls back into an earlier caller.
     */
    public static Ad.AdCallback rewardListener; //激励广告回调

    /**
     * Cleared after a load error or ad close, in the same way as rewardListener.
     */
    public static Ad.AdCallback fullScreenListener; //全屏广告回调

    /**
     * 加载全屏视频广告
     *
     * @param context 当前上下文，可以先activity.getApplicationContext()
     */
    public static void loadFullScreenVideo(Context context) {
        markFullScreenState(LoadState.LOADING);
        // The image size is in pixels, while the express size is in dp (pixels divided by
        // density); e.g. 1080x2340 px at density 3.0 gives 360x780 dp.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULL_SCREEN_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(width / context.getResources().getDisplayMetrics().density,
                        height / context.getResources().getDisplayMetrics().density)
                .setOrientation(1)//竖屏
                .build();

        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override   //广告失败回调
            public void onError(int code, String message) {
                System.out.println("fullScreen-onError=" + message);
                markFullScreenState(LoadState.FAILED);
                // Clearing the flag stops a later successful reload from popping an ad up on its
                // own.
                setFullScreenShowPending(false);
                if (getFullScreenListener() != null) {
                    getFullScreenListener().onError2(message);
                }
                setFullScreenListener(null);
            }

            //视频资源加载完成回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                markFullScreenState(LoadState.SUCCEED);
                // A null ad stores nothing, so fullScreenVideoAd keeps whatever it held before.
                if (ttFullScreenVideoAd == null) {
                    return;
                }
                // The interaction listener is attached before any show, so onAdShow and onAdClose
                // reach fullScreenListener.
                setFullScreenVideoAd(ttFullScreenVideoAd);
                getFullScreenVideoAd().setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {//展示回调
                        // Preloads the next full-screen ad using the activity still held; it must
                        // be read before setActivity(null) clears it.
                        reloadFullScreenVideo(getActivity());
                        setActivity(null);
                        if (getFullScreenListener() != null) {
                            getFullScreenListener().onLoaded();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {//点击回调
                    }

                    @Override
                    public void onAdClose() {//关闭全屏广告
                        // Closing reports onFinish, then drops the listener so this request is
                        // answered only once.
                        if (getFullScreenListener() != null) {
                            getFullScreenListener().onFinish();
                        }
                        setFullScreenListener(null);
                    }

                    @Override
                    public void onVideoComplete() {//播放完毕
                    }

                    @Override
                    public void onSkippedVideo() {//跳过广告
                    }
                });

                // The flag is cleared before showing, so it is consumed once per load.
                if (isFullScreenShowPending() && getActivity() != null) {
                    setFullScreenShowPending(false);
                    showFullScreenVideo();
                }
            }

            @Override
            public void onFullScreenVideoCached() {//视频资源缓存完成

            }
        });

    }

    /**
     * 加载原生插屏广告
     *
     * @param context 当前上下文，可以先activity.getApplicationContext()
     */
    public static void loadInsertAd(final Context context) {

        // Marks a load in flight; showInsert then only sets insertPending and waits for this
        // callback.
        insertState = LoadState.LOADING;
        // Requests a square slot from the screen width alone; e.g. width 1080 px at density 2.75
        // gives about 392.7x392.7 dp.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_INSERT_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, width)
                .setExpressViewAcceptedSize(width / context.getResources().getDisplayMetrics().density,
                        width / context.getResources().getDisplayMetrics().density)
                .setAdCount(1) //请求广告数量
                .build();

        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override   //广告失败回调
            public void onError(int code, String message) {
                System.out.println("insert-error=" + message);
                // FAILED lets the next showInsert start a new load; insertPending is left as it
                // was.
                setInsertState(LoadState.FAILED);
            }

            @Override   //广告加载成功回调
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // SUCCEED is set before the empty check, so an empty result still ends the LOADING
                // state.
                setInsertState(LoadState.SUCCEED);
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1) on the slot.
                setNativeExpressAd(ads.get(0));
                // Rendering starts at load time so the ad can be ready before InsertActivity shows
                // it.
                getNativeExpressAd().render();
                if (!isInsertPending()) {
                    return;
                }
                setInsertPending(false);
                // A showInsert call made while no ad was cached is completed here with the load's
                // context, without clearing the task.
                showInsertAd(context);
            }
        });


    }

    /**
     * 加载激励视频广告
     *
     * @param context 当前上下文
     */
    public static void loadRewardVideo(Context context) {
        // showRewardVideo reads this to avoid starting a second load while this one runs.
        rewardState = LoadState.LOADING;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                //模板广告期望的大小,单位dp
                .setExpressViewAcceptedSize(width / context.getResources().getDisplayMetrics().density,
                        height / context.getResources().getDisplayMetrics().density)
                //用户id
                .setUserID("user123")
                //奖励名称与数量
                .setRewardName("奖励")
                .setRewardAmount(1)
                //附加参数
                .setMediaExtra("media_extra")
                .setOrientation(1)//期望视频的播放方向，竖屏
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            //广告视频加载
            @Override   //广告失败
            public void onError(int code, String message) {
                System.out.println("reward-onError=" + message);
                setRewardState(LoadState.FAILED);
                // Clearing rewardLoading lets the next showRewardVideo start a fresh load instead
                // of only showing the loading toast.
                setRewardLoading(false);
                if (getRewardListener() != null) {
                    getRewardListener().onError2(message);
                }
                setRewardListener(null);
            }

            @Override //广告视频资源加载完毕
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                setRewardState(LoadState.SUCCEED);
                if (ttRewardVideoAd == null) {
                    return;
                }
                setRewardVideoAd(ttRewardVideoAd);
                getRewardVideoAd().setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override //广告展示
                    public void onAdShow() {
                        // Preloads the next rewarded ad as soon as this one shows, with the
                        // activity read before it is cleared.
                        reloadRewardVideo(getActivity());
                        setActivity(null);
                        if (getRewardListener() != null) {
                            getRewardListener().onLoaded();
                        }
                    }

                    @Override   //点击广告
                    public void onAdVideoBarClick() {

                    }

                    @Override //广告播放错误
                    public void onVideoError() {
                        // A playback error reports a fixed message through onError2 and drops the
                        // listener, so onFinish will not follow for this request.
                        if (getRewardListener() != null) {
                            getRewardListener().onError2("视频显示错误！");
                        }
                        setRewardListener(null);
                    }

                    @Override
                    public void onAdClose() { //广告关闭
                        if (getRewardListener() != null) {
                            getRewardListener().onFinish();
                        }
                        setRewardListener(null);
                    }

                    @Override //广告播放完毕
                    public void onVideoComplete() {

                    }

                    @Override //广告播放跳过
                    public void onSkippedVideo() {

                    }

                    @Override //激励验证
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {

                    }
                });
                // Auto-plays only when a showRewardVideo call is waiting (rewardLoading true) and
                // its activity is still held; otherwise the ad stays cached and the next
                // showRewardVideo plays it at once.
                if (!isRewardLoading() || getActivity() == null) {
                    return;
                }
                // The waiting flag is cleared before playing, so this callback consumes the
                // request exactly once.
                setRewardLoading(false);
                replayRewardVideo();
            }

            @Override
            public void onRewardVideoCached() {//广告视频资源缓存完毕

            }
        });
    }

    /**
     * 播放已经完成预加载的全屏广告
     */
    public static void showFullScreenVideo() {
        // Requires both fullScreenVideoAd and activity to be set; the ad is nulled right after
        // showing so it cannot be shown twice.
        fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        fullScreenVideoAd = null;
        markFullScreenState(LoadState.FAILED);
    }

    /**
     * 加载插屏广告页
     */
    public static void showInsertAd(Context context) {
        // Passes checkPreload false, so InsertActivity is started without clearing the existing
        // task.
        showInsert(context, false);
    }

    /**
     * 跳转至插屏广告展示页面，未加载完成时先加载，加载后再展示
     */
    public static void showInsert(Context context, boolean checkPreload) {
        // With no cached ad the request is recorded and served by the load callback: if a load is
        // already in flight it just waits, otherwise it starts one.
        if (nativeExpressAd == null) {
            insertPending = true;
            if (insertState == LoadState.LOADING) {
                return;
            }
            loadInsertAd(context);
            return;
        }

        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, since that context
        // is not an Activity.
        Intent intent = new Intent(context.getApplicationContext(), InsertActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (checkPreload) {
            // With checkPreload true the existing task is cleared before InsertActivity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        try {
            // The launch goes through a PendingIntent; a CanceledException is only printed, and no
            // caller is told.
            PendingIntent.getActivity(context, 0, intent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开屏广告页
     */
    public static void loadSplashAd(Activity activity, ViewGroup container, Ad.AdCallback listener) {
        // The splash slot gives only a pixel image size, with no express size or orientation.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // On error and on timeout the caller is told, yet the full-screen and rewarded ads
                // are still preloaded so later pages have them.
                if (listener != null) {
                    listener.onError2("加载错误！" + message);
                }
                reloadFullScreenVideo(activity.getApplicationContext());  //预载入当前页面所需要的广告
                reloadRewardVideo(activity.getApplicationContext());
            }

            @MainThread
            @Override
            public void onTimeout() {
                if (listener != null) {
                    listener.onError2("加载超时！");
                }
                reloadFullScreenVideo(activity.getApplicationContext());  //预载入当前页面所需要的广告
                reloadRewardVideo(activity.getApplicationContext());
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                System.out.println("splash-onAdLoad--");
                // Full-screen preload starts before the null checks, so it runs even when no
                // splash view can be shown.
                reloadFullScreenVideo(activity.getApplicationContext());  //预载入当前页面所需要的广告
                if (ttSplashAd == null) {
                    if (listener != null) {
                        listener.onError2("ad为null！");
                    }
                    return;
                }
                View splashView = ttSplashAd.getSplashView();
                if (splashView == null) {
                    if (listener != null) {
                        listener.onError2("view为null！");
                    }
                    return;
                }
                // onLoaded fires before the view is attached, once the ad and its view are both
                // known to be non-null.
                if (listener != null) {
                    listener.onLoaded();
                }
                // Removing existing children leaves the splash view as the container's only child.
                container.removeAllViews();
                container.addView(splashView);
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        System.out.println("splash-onAdShow--");
                    }

                    @Override
                    public void onAdSkip() {
                        if (listener != null) {
                            listener.onSkip();
                        }
                    }

                    // Only a natural timeout, not a skip, reports onFinish and preloads a rewarded
                    // ad.
                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            listener.onFinish();
                        }
                        // The rewarded preload is kept until the splash has finished, while the
                        // error and timeout paths start it at once.
                        reloadRewardVideo(activity.getApplicationContext());
                    }
                });
            }
        }, 5000);
    }

    /**
     * Plain alias of playRewardVideo, used by the load callback to play a waiting request.
     */
    public static void replayRewardVideo() {
        playRewardVideo();
    }

    public static void playRewardVideo() {
        // Requires rewardVideoAd and activity to be set; afterwards the ad is dropped and the
        // state set to FAILED, so the next showRewardVideo loads again.
        rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        rewardVideoAd = null;
        rewardState = LoadState.FAILED;
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Returns the value just stored, as the other setters here do.
     */
    public static Activity setActivity(Activity aty) {
        activity = aty;
        return activity;
    }

    public static boolean isRewardLoading() {
        return rewardLoading;
    }

    public static boolean setRewardLoading(boolean flag) {
        rewardLoading = flag;
        return rewardLoading;
    }

    public static TTRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    public static TTRewardVideoAd setRewardVideoAd(TTRewardVideoAd ad) {
        rewardVideoAd = ad;
        return rewardVideoAd;
    }

    public static Ad.AdCallback getRewardListener() {
        return rewardListener;
    }

    public static Ad.AdCallback setRewardListener(Ad.AdCallback listener) {
        rewardListener = listener;
        return listener;
    }

    public static LoadState setRewardState(LoadState state) {
        rewardState = state;
        return rewardState;
    }

    public static TTNativeExpressAd getNativeExpressAd() {
        return nativeExpressAd;
    }

    public static TTNativeExpressAd setNativeExpressAd(TTNativeExpressAd expressAd) {
        nativeExpressAd = expressAd;
        return nativeExpressAd;
    }

    public static TTFullScreenVideoAd getFullScreenVideoAd() {
        return fullScreenVideoAd;
    }

    public static TTFullScreenVideoAd setFullScreenVideoAd(TTFullScreenVideoAd ad) {
        fullScreenVideoAd = ad;
        return fullScreenVideoAd;
    }

    public static AdCallback setFullScreenListener(AdCallback fullScreenListener) {
        Ad.fullScreenListener = fullScreenListener;
        return fullScreenListener;
    }


    /**
     * 以下为重新加载对应广告的方法
     */
    public static void reloadRewardVideo(Context context) {
        // Each reload method only delegates to the matching load method, which resets that kind's
        // state to LOADING.
        loadRewardVideo(context);
    }

    public static void reloadInsertAd(Context context) {
        loadInsertAd(context);
    }

    public static void reloadFullScreenVideo(Context context) {
        loadFullScreenVideo(context);
    }

    public static boolean isFullScreenShowPending() {
        return fullScreenShowPending;
    }

    public static boolean setFullScreenShowPending(boolean flag) {
        fullScreenShowPending = flag;
        return fullScreenShowPending;
    }


    public static boolean isInsertPending() {
        return insertPending;
    }


    public static LoadState setInsertState(LoadState state) {
        insertState = state;
        return insertState;
    }

    /**
     * Returns the given state and writes no field.
     */
    public static LoadState markFullScreenState(LoadState state) {
        return state;
    }

    public static AdCallback getFullScreenListener() {
        return fullScreenListener;
    }

    public static boolean setInsertPending(boolean flag) {
        insertPending = flag;
        return insertPending;
    }

    /**
     * 展示激励视频，如果视频已经完全加载，会直接展示，否则先加载，加载完成后展示
     *
     * @param activity 当前页面
     * @param listener 回调接口
     */
    public static void showRewardVideo(Activity activity, Ad.AdCallback listener) {
        // Activity and listener are stored even when only a load starts, because the load callback
        // later plays into this activity and reports to this listener; a second call replaces
        // both.
        Ad.activity = activity;
        rewardListener = listener;
        if (rewardVideoAd == null) {
            // rewardLoading true means an earlier call is already waiting for a load, so this one
            // only shows a toast.
            if (rewardLoading) {
                Toast.makeText(activity, "正在加载中...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Marks this call as waiting; if a preload is already in flight its callback will play
            // the ad, so no second load starts. E.g. first call: ad null, flag false, state
            // FAILED, so a load starts and its callback plays the ad.
            rewardLoading = true;
            if (rewardState == LoadState.LOADING) {
                return;
            }
            loadRewardVideo(activity);
            return;
        }
        playRewardVideo();
    }


    /**
     * 内置插屏广告界面
     */
    public static class InsertActivity extends Activity {

        /**
         * Created during instance setup, so it uses the main thread's looper; message 1 closes the
         * page if the ad has not shown within 5 seconds.
         */
        public Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: //广告超时未展示则关闭页面
                        finish();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState); //这里是绑定监听器
            // Assumes nativeExpressAd is non-null, which showInsert checks before launching this
            // activity.
            getNativeExpressAd().setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    finish();
                }

                @Override
                public void onAdClicked(View view, int type) {
                    finish();
                }

                @Override
                public void onAdShow(View view, int type) {
                    System.out.println("insert-onAdShow--");
                    // Once the ad shows, the pending timeout is removed so the page stays open.
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    System.out.println("insert-渲染失败--" + msg);
                    finish();
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    System.out.println("insert-渲染成功--");
                }
            });
            getNativeExpressAd().showInteractionExpressAd(this);
            // The 5-second timeout is posted after the show call and cancelled in onAdShow.
            handler.sendEmptyMessageDelayed(1, 5000);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The shown ad is destroyed and cleared so showInsert will not reuse it; a new insert
            // ad is then loaded whether or not one was cleared.
            if (getNativeExpressAd() != null) {
                getNativeExpressAd().destroy();
                setNativeExpressAd(null);
            }
            reloadInsertAd(getApplicationContext());
        }

        @Override
        public void onStop() {
            // Only calls super; it adds no behaviour of its own.
            super.onStop();
        }
    }

}
