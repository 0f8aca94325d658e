package pt.zaltetro.guessup.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The rewarded videos that pay coins: loads one, shows it when asked, and tells the screen
 * listening what happened. A new video is loaded after each one closes.
 */
public class AdManager implements RewardedVideoAdListener {

    /** Google's sample rewarded ad unit: the game's own unit id is not in these sources. */
    private static final String AD_UNIT = "ca-app-pub-3940256099942544/5224354917";

    /** What a screen hears about the video. */
    public interface AdListener {

        void onVideoLoaded();

        void onVideoOpened();

        void onVideoRewarded(boolean success, int amount);

        void onVideoClosed();

        void onVideoFailed();
    }

    private final RewardedVideoAd video;
    private AdListener listener;

    public AdManager(Context context) {
        video = MobileAds.getRewardedVideoAdInstance(context);
        video.setRewardedVideoAdListener(this);
        loadVideo();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadVideo() {
        if (!video.isLoaded()) {
            video.loadAd(AD_UNIT, new AdRequest.Builder().build());
        }
    }

    public boolean isVideoLoaded() {
        return video.isLoaded();
    }

    /** Shows the loaded video; with none loaded the listener hears that it failed. */
    public void showVideo() {
        if (video.isLoaded()) {
            video.show();
        } else if (listener != null) {
            listener.onVideoFailed();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (listener != null) {
            listener.onVideoLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (listener != null) {
            listener.onVideoOpened();
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        if (listener != null) {
            listener.onVideoRewarded(true, reward.getAmount());
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (listener != null) {
            listener.onVideoClosed();
        }
        loadVideo();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (listener != null) {
            listener.onVideoFailed();
        }
    }
}
