// Plain stand-in for the ad SDK, which is not rebuilt here: each load is answered on the main
// looper, after the call returns as a network answer would, with a new ad made from the slot.
// The ads show plain dialogs and views; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * No load here ever calls onError, while the SDK's loads report failures through it.
 */
class LocalAdNative implements TTAdNative {
    private static final long SPLASH_COUNTDOWN_MS = 3000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    LocalAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        main.post(() -> listener.onSplashAdLoad(new Splash()));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        main.post(() -> {
            listener.onRewardVideoAdLoad(new Video(adSlot));
            listener.onRewardVideoCached();
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            listener.onFullScreenVideoAdLoad(new Video(adSlot));
            listener.onFullScreenVideoCached();
        });
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        main.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new Express());
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** Shows a dialog on the activity: its showing is the ad showing, its closing the ad's end. */
    private static Dialog show(Activity activity, Runnable onShow, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    /** A reward or full-screen video. */
    private static class Video implements TTRewardVideoAd, TTFullScreenVideoAd {
        private final AdSlot slot;
        private RewardAdInteractionListener reward;
        private FullScreenVideoAdInteractionListener fullScreen;

        Video(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            reward = listener;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            fullScreen = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String extra) {
            show(activity, reward::onAdShow, () -> {
                reward.onVideoComplete();
                // The reward is reported as verified every time, with code 0; the SDK reports the
                // verification result it got.
                reward.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
                reward.onAdClose();
            });
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String extra) {
            show(activity, fullScreen::onAdShow, () -> {
                fullScreen.onVideoComplete();
                fullScreen.onAdClose();
            });
        }
    }

    /** An interstitial: its view is a word, shown in a dialog. */
    private class Express implements TTNativeExpressAd {
        private AdInteractionListener listener;
        private View view;
        private Dialog dialog;

        @Override
        public void render() {
            TextView text = new TextView(context);
            text.setText("广告");
            text.setOnClickListener(v -> listener.onAdClicked(v, 0));
            view = text;
        }

        @Override
        public void setExpressInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInteractionExpressAd(Activity activity) {
            dialog = show(activity, () -> {
                listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
                listener.onAdShow(view, 0);
            }, listener::onAdDismiss);
            dialog.setContentView(view);
        }

        @Override
        public void destroy() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /** A splash: its view is a skip button; a countdown ends it unless it is skipped first. */
    private class Splash implements TTSplashAd {
        private final Button view = new Button(context);

        Splash() {
            view.setText("跳过");
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            Runnable timeOver = listener::onAdTimeOver;
            view.setOnClickListener(v -> {
                main.removeCallbacks(timeOver);
                listener.onAdSkip();
            });
            listener.onAdShow(view, 0);
            main.postDelayed(timeOver, SPLASH_COUNTDOWN_MS);
        }
    }
}
