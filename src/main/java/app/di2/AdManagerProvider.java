package app.di2;

import android.content.Context;

import com.pellatix.temptationsdk.domain.AnalyticsDelegate;

import inject.Injectable;
import inject.ProvisionChecks;

import app.paywall.PaywallRepository;
import app.paywall.TemptationAppearanceProvider;

import app.auth.session.LoginSessionManager;

public abstract class AdManagerProvider implements Injectable {
    public static PaywallRepository createAdManager(
            Context context,
            LoginSessionManager loginSessionManager,
            AnalyticsDelegate delegate,
            TemptationAppearanceProvider appearanceProvider) {
        // Despite the method name, this builds a PaywallRepository from the module, passing all
        // four arguments in order; requireProvided checks the result.
        return (PaywallRepository) ProvisionChecks.requireProvided(
                AppModule.INSTANCE.providePaywallRepository(context, loginSessionManager, delegate, appearanceProvider));
    }
}
