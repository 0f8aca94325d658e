/*
 * Stand-in for AdMob's RewardedVideoAd (not served). Ads are not rebuilt: a requested video is
 * loaded at once (on the main thread, as AdMob answers), and showing it opens it, rewards the
 * ad unit's 5 coins and closes it.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final int REWARD = 5;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewarded(new RewardItem(REWARD));
        listener.onRewardedVideoAdClosed();
    }
}
