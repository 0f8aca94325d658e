package pt.zaltetro.guessup.util.games;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;

/** Builds the Play Games client the screens share, with the API and scopes its saved games need. */
public final class GoogleApiClientFactory {

    private GoogleApiClientFactory() {
    }

    public static GoogleApiClient create(Context context) {
        return new GoogleApiClient.Builder(context).addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addScope(Drive.SCOPE_APPFOLDER).build();
    }
}
