/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig, which no registry here
 * serves: no value was ever fetched, so every key answers "" as Remote Config does.
 */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }
}
