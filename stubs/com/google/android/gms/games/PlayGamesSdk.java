/*
 * Stand-in for com.google.android.gms.games.PlayGamesSdk of Play Games Services v2, which no registry
 * here serves: there is nothing to set up.
 */
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {

    private PlayGamesSdk() {
    }

    public static void initialize(Context context) {
    }
}
