package pt.zaltetro.guessup.util.sync;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import pt.zaltetro.guessup.callback.savegame.UserDataCallback;

/**
 * The player's cloud save (Play Games saved games). The saved game is the data written as JSON
 * bytes, kept in memory for the process; it is written and read back only while the client is
 * connected.
 */
public final class DeckService {

    private static final DeckService INSTANCE = new DeckService();

    private static final Gson GSON = new Gson();

    private SaveData data = new SaveData();
    private byte[] savedGame;

    private DeckService() {
    }

    public static DeckService getInstance() {
        return INSTANCE;
    }

    /** The data to save: the last saved game read back, with the changes made since. */
    public SaveData getData() {
        return data;
    }

    /** Reads the saved game back and calls callback with its contents; nothing happens before a game was saved. */
    public void loadSaveGame(GoogleApiClient client, UserDataCallback callback) {
        if (client == null || !client.isConnected() || savedGame == null) {
            return;
        }
        data = GSON.fromJson(new String(savedGame, StandardCharsets.UTF_8), SaveData.class);
        callback.onDataLoaded(data.user, data.levelsPlayed, data.levelsBought, data.packsBought, data.subCategoryUsers);
    }

    /** Writes the data as the saved game while client is connected; onSaved, if given, runs then. */
    public void save(Runnable onSaved, GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            return;
        }
        savedGame = GSON.toJson(data).getBytes(StandardCharsets.UTF_8);
        if (onSaved != null) {
            onSaved.run();
        }
    }
}
