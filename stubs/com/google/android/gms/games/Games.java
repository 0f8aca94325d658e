/*
 * Stand-in for com.google.android.gms.games.Games of Play Games Services (the API that
 * GoogleApiClient connects to), which no registry here serves: its saved games (Snapshots), the
 * signed-in player's cloud saves, kept in memory for the process. A snapshot opens with what was
 * last committed under its name (nothing for a new one); what is written to it reaches the store
 * when it is committed. Results reach their callbacks on the main thread, as Play services does;
 * calls need a connected client built with API, asking for SCOPE_GAMES and Drive's app folder.
 */
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult;
import com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult;

import java.util.HashMap;
import java.util.Map;

public final class Games {

    public static final Api API = new Api();

    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    private static final Map<String, byte[]> SAVED_GAMES = new HashMap<>();

    public static final Snapshots Snapshots = new Snapshots() {
        @Override
        public PendingResult<OpenSnapshotResult> open(GoogleApiClient apiClient, String fileName, boolean createIfNotFound) {
            connected(apiClient);
            byte[] saved = SAVED_GAMES.containsKey(fileName) || !createIfNotFound ? SAVED_GAMES.get(fileName) : new byte[0];
            Snapshot snapshot = saved == null ? null : new SavedGame(fileName, saved);
            return result(() -> snapshot);
        }

        @Override
        public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient apiClient, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
            connected(apiClient);
            SAVED_GAMES.put(((SavedGame) snapshot).name, ((SavedGame) snapshot).content);
            return result(new CommitSnapshotResult() {
            });
        }

        @Override
        public void discardAndClose(GoogleApiClient apiClient, Snapshot snapshot) {
            connected(apiClient);
        }
    };

    private Games() {
    }

    private static void connected(GoogleApiClient apiClient) {
        if (!apiClient.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        if (!apiClient.hasConnectedApi(API)) {
            throw new IllegalArgumentException("GoogleApiClient was not built with Games.API, which this call needs.");
        }
        if (!apiClient.hasScope(SCOPE_GAMES) || !apiClient.hasScope(Drive.SCOPE_APPFOLDER)) {
            throw new IllegalStateException("Saved games need the games and Drive app-folder scopes.");
        }
    }

    private static <R> PendingResult<R> result(R result) {
        return new PendingResult<R>() {
            @Override
            public void setResultCallback(ResultCallback<? super R> callback) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
            }
        };
    }

    private static final class SavedGame implements Snapshot, SnapshotContents {

        private final String name;
        private byte[] content;

        SavedGame(String name, byte[] content) {
            this.name = name;
            this.content = content;
        }

        @Override
        public SnapshotContents getSnapshotContents() {
            return this;
        }

        @Override
        public byte[] readFully() {
            return content.clone();
        }

        @Override
        public boolean writeBytes(byte[] content) {
            this.content = content.clone();
            return true;
        }
    }
}
