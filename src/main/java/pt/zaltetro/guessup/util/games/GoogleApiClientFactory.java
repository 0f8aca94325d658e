package pt.zaltetro.guessup.util.games;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

/** Builds the Play Games client the screens share. */
public final class GoogleApiClientFactory {

    private GoogleApiClientFactory() {
    }

    public static GoogleApiClient create(Context context) {
        return new GoogleApiClient.Builder(context).build();
    }
}
