/* Stand-in for com.google.android.gms.games.snapshot.Snapshot of Play Games Services (see Games). */
package com.google.android.gms.games.snapshot;

public interface Snapshot {

    SnapshotContents getSnapshotContents();
}
