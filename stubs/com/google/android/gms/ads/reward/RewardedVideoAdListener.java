/*
 * Stand-in for com.google.android.gms.ads.reward.RewardedVideoAdListener of Google's AdMob SDK,
 * which no registry here serves: what a rewarded video reports.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
