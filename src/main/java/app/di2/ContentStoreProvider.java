/*
 * Builds the HardRefreshPolicy from FeatureToggleSupport through the core module, so the policy
 * rests on the toggle support from RemoteConfigProvider; a null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import refresh.HardRefreshPolicy;

import app.remoteconfig.FeatureToggleSupport;

public abstract class ContentStoreProvider implements Factory {
    public static HardRefreshPolicy createContentStore(FeatureToggleSupport featureToggleSupport) {
        return (HardRefreshPolicy) Preconditions.checkNotNullFromProvides(
                CoreModule.INSTANCE.provideHardRefreshPolicy(featureToggleSupport));
    }
}
