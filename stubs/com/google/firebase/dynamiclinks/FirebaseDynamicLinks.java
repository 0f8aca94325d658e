/*
 * Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks, which no registry here
 * serves: the link an intent carries (its data) is the dynamic link's deep link; the task
 * succeeds with null for an intent without one, as Firebase does.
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
        return Tasks.forResult(intent.getData() == null ? null : new PendingDynamicLinkData(intent.getData()));
    }
}
