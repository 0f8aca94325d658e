package pt.zaltetro.guessup.util.sync;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import pt.zaltetro.guessup.callback.savegame.UserDataCallback;

/**
 * The player's cloud save: the data, as JSON bytes in the Play Games saved game SAVE_NAME, opened,
 * read and written through Play Games' saved games while the client is connected.
 */
public final class DeckService {

    /** The saved game's name among the player's Play Games saved games. */
    public static final String SAVE_NAME = "guessup_save";

    private static final DeckService INSTANCE = new DeckService();

    private static final Gson GSON = new Gson();

    private SaveData data = new SaveData();

    private DeckService() {
    }

    public static DeckService getInstance() {
        return INSTANCE;
    }

    /** The data to save: the last saved game read back, with the changes made since. */
    public SaveData getData() {
        return data;
    }

    /** Reads the saved game back (empty data when there is none yet) and calls callback with its contents. */
    public void loadSaveGame(GoogleApiClient client, UserDataCallback callback) {
        if (client == null || !client.isConnected()) {
            return;
        }
        Games.Snapshots.open(client, SAVE_NAME, true).setResultCallback(opened -> {
            byte[] saved;
            try {
                saved = opened.getSnapshot().getSnapshotContents().readFully();
            } catch (IOException e) {
                return;
            } finally {
                Games.Snapshots.discardAndClose(client, opened.getSnapshot());
            }
            data = saved.length == 0 ? new SaveData() : GSON.fromJson(new String(saved, StandardCharsets.UTF_8), SaveData.class);
            callback.onDataLoaded(data.user, data.levelsPlayed, data.levelsBought, data.packsBought, data.subCategoryUsers);
        });
    }

    /** Writes the data as the saved game while client is connected; onSaved, if given, runs once it is committed. */
    public void save(Runnable onSaved, GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            return;
        }
        byte[] saved = GSON.toJson(data).getBytes(StandardCharsets.UTF_8);
        Games.Snapshots.open(client, SAVE_NAME, true).setResultCallback(opened -> {
            Snapshot snapshot = opened.getSnapshot();
            snapshot.getSnapshotContents().writeBytes(saved);
            Games.Snapshots.commitAndClose(client, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).setResultCallback(committed -> {
                if (onSaved != null) {
                    onSaved.run();
                }
            });
        });
    }
}
