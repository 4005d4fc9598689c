package com.syrevan.live4dprediction;

/**
 * Robolectric creates this (Test + the manifest's application class) in place of
 * Live4DApplication, so that every test and the start begin as a fresh process with the host's
 * services ready; the app's own onCreate then runs as it would on a phone.
 */
public class TestLive4DApplication extends Live4DApplication {

    @Override
    public void onCreate() {
        try {
            AppHost.prepare();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // The remote config sync finishes on the main looper and activates the console's values.
        AppHost.idle();
    }
}
