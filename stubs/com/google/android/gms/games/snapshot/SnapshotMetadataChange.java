/* Stand-in for com.google.android.gms.games.snapshot.SnapshotMetadataChange of Play Games Services (see Games). */
package com.google.android.gms.games.snapshot;

public abstract class SnapshotMetadataChange {

    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange() {
    };
}
