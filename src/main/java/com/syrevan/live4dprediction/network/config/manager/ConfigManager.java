/*
 * Declares the remote configuration contract: initialize sets up defaults, synchronize refreshes
 * values from the server and reports through a listener, and the getters read the base URL and
 * premium flag stored under the OPTIONS key names.
 */
package com.syrevan.live4dprediction.network.config.manager;

public interface ConfigManager {
    void initialize();
    void synchronize(OnSynchronizedListener listener);
    String getBaseUrl();
    Boolean getPremium();

    /**
     * Each constant's toString returns its key text, and that text is the exact string used to
     * store and look up the value.
     */
    public static enum OPTIONS {
        KEY_URL("KEY_URL"),
        KEY_PREMIUM("KEY_PREMIUM");

        private final String text;

        OPTIONS(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return this.text;
        }
    }
    /**
     * Receives the outcome of synchronize; the implementation calls exactly one of these two
     * methods per call.
     */
    public interface OnSynchronizedListener {
        void onSyncSuccess();
        void onSyncError();
    }
}
