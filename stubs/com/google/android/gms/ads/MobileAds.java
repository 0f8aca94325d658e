/*
 * Stand-in for Google Mobile Ads (AdMob, play-services-ads), which no registry here serves: hands out
 * the rewarded video ad stand-in.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
