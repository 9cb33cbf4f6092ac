package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import refresh.HardRefreshPolicy;

import app.remoteconfig.FeatureToggleSupport;

public abstract class ContentStoreProvider implements Injectable {
    public static HardRefreshPolicy createContentStore(FeatureToggleSupport featureToggleSupport) {
        // Despite the method name, this returns a HardRefreshPolicy built by CoreModule from the
        // toggles.
        return (HardRefreshPolicy) ProvisionChecks.requireProvided(
                CoreModule.INSTANCE.provideHardRefreshPolicy(featureToggleSupport));
    }
}
