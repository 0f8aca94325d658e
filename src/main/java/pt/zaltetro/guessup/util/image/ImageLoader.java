package pt.zaltetro.guessup.util.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/** Loads the decks' images with Glide. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Fetches the image into Glide's cache; the listener hears how it went. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void preload(Context context, String url, RequestListener listener) {
        Glide.with(context).load(url).listener(listener).preload();
    }
}
