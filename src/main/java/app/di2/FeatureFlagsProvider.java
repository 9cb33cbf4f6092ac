/*
 * Returns the DarkModeHandler that the app module singleton creates with no inputs; a null result
 * throws rather than being injected.
 */
package app.di2;

import app.theme.DarkModeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeatureFlagsProvider implements Factory {
    public static DarkModeHandler getFeatureFlags() {
        return (DarkModeHandler) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDarkModeHandler());
    }
}
