package pt.zaltetro.guessup.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The app's rewarded video: keeps one loaded, shows it on request and tells the screen that set
 * its listener what happened. A new video is loaded after each one is closed or fails.
 */
public class AdManager implements RewardedVideoAdListener {

    private static final String VIDEO_UNIT = "rewarded_video";

    /** What a screen hears about the video. */
    public interface AdListener {
        void onVideoLoaded();

        void onVideoLoadFailed();

        void onVideoClosed();

        void onVideoRewarded(boolean rewarded, int amount);

        void onVideoError();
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

    public boolean isVideoLoaded() {
        return video.isLoaded();
    }

    /** Shows the loaded video; without one, the listener hears of an error. */
    public void showVideo() {
        if (video.isLoaded()) {
            video.show();
        } else if (listener != null) {
            listener.onVideoError();
        }
    }

    private void loadVideo() {
        video.loadAd(VIDEO_UNIT, new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (listener != null) {
            listener.onVideoLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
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
            listener.onVideoLoadFailed();
        }
    }
}
