package pt.zaltetro.guessup.util.sync;

import com.google.android.gms.common.api.GoogleApiClient;

import pt.zaltetro.guessup.callback.savegame.UserDataCallback;

/**
 * The player's cloud save (Play Games saved games). This form keeps it in memory: loading hands
 * over what it holds once the client is connected, saving keeps the data as it is.
 */
public final class DeckService {

    private static final DeckService INSTANCE = new DeckService();

    private final SaveData data = new SaveData();

    private DeckService() {
    }

    public static DeckService getInstance() {
        return INSTANCE;
    }

    public SaveData getData() {
        return data;
    }

    /** Calls callback with the save's contents; nothing happens while client is not connected. */
    public void loadSaveGame(GoogleApiClient client, UserDataCallback callback) {
        if (client == null || !client.isConnected()) {
            return;
        }
        callback.onDataLoaded(data.user, data.levelsPlayed, data.levelsBought, data.packsBought, data.subCategoryUsers);
    }

    /** Keeps the data as the save; onSaved, if given, runs when client is connected. */
    public void save(Runnable onSaved, GoogleApiClient client) {
        if (onSaved != null && client != null && client.isConnected()) {
            onSaved.run();
        }
    }
}
