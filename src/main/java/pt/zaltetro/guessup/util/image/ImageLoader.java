package pt.zaltetro.guessup.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Loads the decks' images with Glide. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Fetches the image into Glide's cache; the listener hears how it went. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void preload(Context context, String url, RequestListener listener) {
        Glide.with(context).load(url).listener(listener).preload();
    }

    /** How a load into a view went. */
    public interface Callback {
        void onError();

        void onSuccess();
    }

    /** Loads the image at url into view; callback, if given, hears how it went. */
    public static void load(Context context, ImageView view, String url, Callback callback) {
        Glide.with(context).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onError();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                    boolean isFromMemoryCache, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return false;
            }
        }).into(view);
    }
}
