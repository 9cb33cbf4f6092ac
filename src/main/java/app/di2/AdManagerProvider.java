/*
 * Creates the PaywallRepository by passing a Context, the login session manager, the analytics
 * delegate and the appearance provider unchanged to the app module singleton.
 */
package app.di2;

import android.content.Context;

import com.pellatix.temptationsdk.domain.AnalyticsDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.paywall.PaywallRepository;
import app.paywall.TemptationAppearanceProvider;

import app.auth.session.LoginSessionManager;

public abstract class AdManagerProvider implements Factory {
    public static PaywallRepository createAdManager(
            Context context,
            LoginSessionManager loginSessionManager,
            AnalyticsDelegate delegate,
            TemptationAppearanceProvider appearanceProvider) {
        // The cast only narrows the checked result, and a null from the module fails here with a
        // NullPointerException rather than later where it is injected.
        return (PaywallRepository) Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.providePaywallRepository(context, loginSessionManager, delegate, appearanceProvider));
    }
}
