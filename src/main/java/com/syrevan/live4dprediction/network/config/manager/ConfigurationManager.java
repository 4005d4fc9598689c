/*
 * Lazily creates a single process-wide holder whose ConfigManagerImpl is made along with it. Every
 * getInstance().getConfiguration() call returns that same object, and synchronization keeps
 * concurrent first calls from making two.
 */
package com.syrevan.live4dprediction.network.config.manager;

/**
 * Holds the one remote configuration of the app.
 */
public class ConfigurationManager {

    private static ConfigurationManager instance;

    private final ConfigManager configuration = new ConfigManagerImpl();

    private ConfigurationManager() {
    }

    public static synchronized ConfigurationManager getInstance() {
        if (instance == null) {
            instance = new ConfigurationManager();
        }
        return instance;
    }

    public ConfigManager getConfiguration() {
        return configuration;
    }
}
