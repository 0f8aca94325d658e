/*
 * Stand-in for the app's ad manager, which wraps AdMob (not served here, and ads are not
 * rebuilt): it has no ad to show, so show() reports a failed ad.
 */
package pt.zaltetro.guessup.ads;

public class AdManager {

    /** What an ad reports. */
    public interface AdListener {
        void onAdLoaded();

        void onRewarded(boolean hasWon, int coins);

        void onAdClosed();

        void onAdFailed();

        void onAdOpened();
    }

    private AdListener listener;

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}
