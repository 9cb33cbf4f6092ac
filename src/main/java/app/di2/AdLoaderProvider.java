/*
 * Builds the TemptationManager from the login session manager, the analytics delegate and the
 * appearance provider through the app module singleton.
 */
package app.di2;

import com.pellatix.temptationsdk.domain.AnalyticsDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.paywall.TemptationAppearanceProvider;
import app.paywall.TemptationManager;

import app.auth.session.LoginSessionManager;

public abstract class AdLoaderProvider implements Factory {
    public static TemptationManager createAdLoader(
            LoginSessionManager loginSessionManager,
            AnalyticsDelegate delegate,
            TemptationAppearanceProvider appearanceProvider) {
        // The arguments pass straight through in the same order, and a null from the module makes
        // checkNotNullFromProvides throw rather than inject null.
        return (TemptationManager) Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideTemptationManager(loginSessionManager, delegate, appearanceProvider));
    }
}
