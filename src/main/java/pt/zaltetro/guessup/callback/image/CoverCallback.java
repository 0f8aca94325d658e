package pt.zaltetro.guessup.callback.image;

/** Told when a deck's cover has been loaded. */
public interface CoverCallback {

    void onLoaded();
}
