/*
 * Builds the TemptationAuthProvider from the PaywallRepository and the login session manager
 * through the app module; AdManagerProvider supplies the repository and itself needs the same kind
 * of session manager.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.main.TemptationAuthProvider;

import app.paywall.PaywallRepository;

import app.auth.session.LoginSessionManager;

public abstract class RemoteSourceProvider implements Factory {
    public static TemptationAuthProvider createRemoteSource(
            PaywallRepository useCase, LoginSessionManager loginSessionManager) {
        return (TemptationAuthProvider) Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideTemptationAuthProvider(useCase, loginSessionManager));
    }
}
