/*
 * Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks, which no registry here
 * serves: an intent never carries a dynamic link, so the task succeeds with null, as it does for
 * an intent without one.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks() {
    };

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
