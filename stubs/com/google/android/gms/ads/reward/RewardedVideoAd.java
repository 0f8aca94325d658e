/*
 * Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd of Google's AdMob SDK, which no
 * registry here serves: a rewarded video that loads and shows.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
