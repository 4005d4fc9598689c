/*
 * Backs ConfigManager with Firebase Remote Config. initialize installs default settings and a
 * local map of default values. synchronize fetches and activates server values, then reports to
 * the listener. The getters read whatever values are active, and fall back to the defaults until a
 * fetch has been activated or when the server omits a key. All state lives in the shared
 * FirebaseRemoteConfig instance, so initialize should run before the getters are relied on for
 * defaults.
 */
package com.syrevan.live4dprediction.network.config.manager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class ConfigManagerImpl implements ConfigManager {
    /**
     * The Firebase singleton is shared process-wide, so every instance of this class reads and
     * writes the same configuration state.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    @Override
    public void initialize() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Both calls are asynchronous; until a sync is activated, getBaseUrl and getPremium return
        // these defaults.
        mFirebaseRemoteConfig.setDefaultsAsync(getDefaultSettings());
    }

    @Override
    public void synchronize(final OnSynchronizedListener onSynchronizedListener) {
        // A cache age of zero asks the server for fresh values on every call. Success is reported
        // once the fetchAndActivate started inside has activated them, so the getters read them.
        mFirebaseRemoteConfig.fetch(0).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                mFirebaseRemoteConfig.fetchAndActivate()
                        .addOnSuccessListener(activated -> onSynchronizedListener.onSyncSuccess())
                        .addOnFailureListener(e -> onSynchronizedListener.onSyncError());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failure of either step ends in onSyncError, so each synchronize call produces
                // exactly one listener outcome.
                onSynchronizedListener.onSyncError();
            }
        });
    }

    @Override
    public String getBaseUrl() {
        // Returns the active server value for KEY_URL, or the default URL from getDefaultSettings
        // if none is active.
        return mFirebaseRemoteConfig.getString(OPTIONS.KEY_URL.toString());
    }

    @Override
    public Boolean getPremium() {
        return mFirebaseRemoteConfig.getBoolean(OPTIONS.KEY_PREMIUM.toString());
    }

    /**
     * The keys come from OPTIONS.toString, so they match the strings the getters look up. Because
     * the premium default is true, getPremium returns true before any successful sync.
     */
    private Map<String, Object> getDefaultSettings() {
        HashMap<String, Object> catalogDefault = new HashMap<>();
        catalogDefault.put(OPTIONS.KEY_URL.toString(), "https://backend.example/live4d/public/");
        catalogDefault.put(OPTIONS.KEY_PREMIUM.toString(), true);
        return catalogDefault;
    }
}
