package app.di2;

import com.pellatix.temptationsdk.domain.AnalyticsDelegate;

import inject.Injectable;
import inject.ProvisionChecks;

import app.paywall.TemptationAppearanceProvider;
import app.paywall.TemptationManager;

import app.auth.session.LoginSessionManager;

public abstract class AdLoaderProvider implements Injectable {
    public static TemptationManager createAdLoader(
            LoginSessionManager loginSessionManager,
            AnalyticsDelegate delegate,
            TemptationAppearanceProvider appearanceProvider) {
        // Despite the method name, this returns a TemptationManager; the three arguments go to the
        // module in the same order.
        return (TemptationManager) ProvisionChecks.requireProvided(
                AppModule.INSTANCE.provideTemptationManager(loginSessionManager, delegate, appearanceProvider));
    }
}
