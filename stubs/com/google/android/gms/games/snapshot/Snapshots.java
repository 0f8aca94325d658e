/* Stand-in for com.google.android.gms.games.snapshot.Snapshots of Play Games Services (see Games). */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface Snapshots {

    interface OpenSnapshotResult {
        Snapshot getSnapshot();
    }

    /**
     * Empty here; Play Games' commit result also gives the saved metadata.
     */
    interface CommitSnapshotResult {
    }

    PendingResult<OpenSnapshotResult> open(GoogleApiClient apiClient, String fileName, boolean createIfNotFound);

    PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient apiClient, Snapshot snapshot, SnapshotMetadataChange metadataChange);

    void discardAndClose(GoogleApiClient apiClient, Snapshot snapshot);
}
