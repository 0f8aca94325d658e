/*
 * Stand-in for com.google.android.gms.tasks.Tasks of Google Play services (see Task): a task that
 * has already succeeded hands its result to each success listener on the main thread, as Play
 * services does, and calls each complete listener as it is added.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
                return this;
            }

            @Override
            public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
                return this;
            }

            @Override
            public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
                listener.onComplete(this);
                return this;
            }

            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public TResult getResult() {
                return result;
            }
        };
    }
}
