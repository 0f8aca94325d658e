/*
 * Stand-in for com.google.android.gms.ads.MobileAds of Google's AdMob SDK, which no registry here
 * serves. Its rewarded video is a plain one with no ad network behind it: a load is reported
 * loaded, and a show is reported opened, rewarded with 5 coins and closed, each on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private RewardedVideoAdListener listener;
            private boolean loaded;

            @Override
            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
                this.listener = listener;
            }

            @Override
            public void loadAd(String adUnitId, AdRequest request) {
                handler.post(() -> {
                    loaded = true;
                    if (listener != null) {
                        listener.onRewardedVideoAdLoaded();
                    }
                });
            }

            @Override
            public boolean isLoaded() {
                return loaded;
            }

            @Override
            public void show() {
                if (!loaded) {
                    return;
                }
                loaded = false;
                handler.post(() -> {
                    if (listener != null) {
                        listener.onRewardedVideoAdOpened();
                        listener.onRewarded(new RewardItem() {
                            @Override
                            public String getType() {
                                return "coins";
                            }

                            @Override
                            public int getAmount() {
                                return 5;
                            }
                        });
                        listener.onRewardedVideoAdClosed();
                    }
                });
            }
        };
    }
}
