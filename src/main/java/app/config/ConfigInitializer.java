/*
 * Builds or updates the stored ConfigOptions from a tag and an optional debug flag, then
 * initializes the store. initialize may start duration timers, installs an error handler into a
 * new or existing config, applies tag and debug with no init delay, and then calls
 * store.initialize(). setConfig replaces the stored config and only warns if one was already set.
 */
package app.config;

public class ConfigInitializer {
    /** Configuration store */
    private final ConfigStore store;

    private final String tag;

    private final Boolean debugEnabled;

    ConfigInitializer(ConfigStore store, String tag, Boolean debugEnabled) {
        this.store = store;
        this.tag = tag;
        this.debugEnabled = debugEnabled;
    }

    /**
     * With no config, a null debugEnabled builds one with debug off; on an existing config, a null
     * leaves debug unchanged.
     */
    private void applyConfig(Long delayInitDuration) {
        if (store.getConfig() == null) {
            ConfigOptions options =
                    new ConfigOptions.Builder()
                            .setTag(tag)
                            .setDebugEnabled(debugEnabled != null && debugEnabled)
                            .build();
            store.setConfig(options);
        } else {
            ConfigOptions options = store.getConfig();
            options.setTag(tag);

            if (debugEnabled != null) {
                options.setDebugEnabled(debugEnabled);
            }
        }
        // Both branches leave a config in the store, so getConfig() is non-null here; initialize
        // passes null.
        store.getConfig().setDelayInitDuration(delayInitDuration);
    }

    public ConfigInitializer setConfig(ConfigOptions config) {
        if (store.getConfig() != null) {
            log.Logger.warn("config", "Configuration already set", true);
        }
        store.setConfig(config);
        return this;
    }

    /**
     * Applies the pending configuration and initializes the configuration store.
     *
     * @param errorHandler Error handler to set, or null to leave the current one unchanged.
     */
    public void initialize(error.ErrorHandler errorHandler) {
        // Start duration measure
        if (store.getConfig() != null && store.getConfig().shouldMeasureInitDuration()) {
            // Timers start only if a config set before initialize asks for it; a config created
            // further down never starts them.
            metrics.DurationTracker.start("totalInitDuration");
            metrics.DurationTracker.start("beforeAPIInitDuration");
        }

        if (errorHandler != null) {
            if (store.getConfig() == null) {
                ConfigOptions options =
                        new ConfigOptions.Builder().setErrorHandler(errorHandler).build();
                store.setConfig(options);
            } else {
                store.getConfig().setErrorHandler(errorHandler);
            }
        }

        applyConfig(null);
        store.initialize();
    }
}
