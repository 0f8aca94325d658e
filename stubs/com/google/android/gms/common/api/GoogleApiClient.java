/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient of Google Play services, which
 * no registry here serves: the player is signed in at once, so connect() connects the client and,
 * as Play services does, then calls each registered callback's onConnected on the main thread.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Set<Api> apis = new HashSet<>();
        private final Set<Scope> scopes = new HashSet<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        /**
         * Builds even with no API added, whereas Play services throws IllegalArgumentException in
         * that case.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(apis, scopes);
        }
    }

    private final Set<ConnectionCallbacks> callbacks = new HashSet<>();
    private final Set<OnConnectionFailedListener> failedListeners = new HashSet<>();
    private final Set<Api> apis;
    private final Set<Scope> scopes;
    private boolean connected;

    GoogleApiClient(Set<Api> apis, Set<Scope> scopes) {
        this.apis = new HashSet<>(apis);
        this.scopes = new HashSet<>(scopes);
    }

    /** Whether the client is connected and was built with api. */
    public boolean hasConnectedApi(Api api) {
        return connected && apis.contains(api);
    }

    /** Whether the client was built asking for scope. */
    public boolean hasScope(Scope scope) {
        return scopes.contains(scope);
    }

    public void connect() {
        if (connected) {
            return;
        }
        // The client counts as connected at once, before onConnected runs; Play services reports
        // isConnected false until the connection completes.
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                callback.onConnected(null);
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnectionCallbacksRegistered(ConnectionCallbacks listener) {
        return callbacks.contains(listener);
    }

    /**
     * A listener added while already connected gets no onConnected here, while Play services calls
     * it right away in that case.
     */
    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.add(listener);
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.remove(listener);
    }

    public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
        return failedListeners.contains(listener);
    }

    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.add(listener);
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }
}
