/*
 * Stand-in for com.google.android.gms.ads.reward.RewardItem of Google's AdMob SDK, which no
 * registry here serves: what a watched video earns.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
