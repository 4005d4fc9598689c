/*
 * Runs once at process start, before any activity: takes the shared ConfigManager from
 * ConfigurationManager, initializes it, then starts its synchronization.
 */
package com.syrevan.live4dprediction;

import android.app.Application;
import android.util.Log;

import com.syrevan.live4dprediction.network.config.manager.ConfigManager;
import com.syrevan.live4dprediction.network.config.manager.ConfigurationManager;

public class Live4DApplication extends Application {

    private static final String TAG = "Live4DApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigManager config = ConfigurationManager.getInstance().getConfiguration();
        config.initialize();
        // The listener only logs, so startup goes on whether the sync succeeds or fails.
        config.synchronize(new ConfigManager.OnSynchronizedListener() {
            @Override
            public void onSyncSuccess() {
                Log.d(TAG, "Remote config synchronized");
            }

            @Override
            public void onSyncError() {
                Log.d(TAG, "Remote config sync failed");
            }
        });
    }
}
