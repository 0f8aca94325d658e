/* Stand-in for AdMob's RewardedVideoAdListener (not served): what a rewarded video reports. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
