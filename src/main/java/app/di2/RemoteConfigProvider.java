package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.remoteconfig.FeatureToggleSupport;

public abstract class RemoteConfigProvider implements Injectable {
    public static FeatureToggleSupport getRemoteConfig() {
        // Despite the method name, this returns FeatureToggleSupport from AppModule.
        return (FeatureToggleSupport) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideFeatureToggleSupport());
    }
}
