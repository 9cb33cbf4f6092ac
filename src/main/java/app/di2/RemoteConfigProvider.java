/*
 * Supplies FeatureToggleSupport from the app module without inputs; ContentStoreProvider builds
 * the HardRefreshPolicy on top of it.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.remoteconfig.FeatureToggleSupport;

public abstract class RemoteConfigProvider implements Factory {
    public static FeatureToggleSupport getRemoteConfig() {
        return (FeatureToggleSupport) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeatureToggleSupport());
    }
}
