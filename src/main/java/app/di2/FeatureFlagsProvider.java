package app.di2;

import device.DarkModeHandler;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class FeatureFlagsProvider implements Injectable {
    public static DarkModeHandler getFeatureFlags() {
        // Despite the method name, this yields a DarkModeHandler from AppModule.
        return (DarkModeHandler) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideDarkModeHandler());
    }
}
