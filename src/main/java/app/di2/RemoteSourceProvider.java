package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.main.TemptationAuthProvider;

import app.paywall.PaywallRepository;

import app.auth.session.LoginSessionManager;

public abstract class RemoteSourceProvider implements Injectable {
    public static TemptationAuthProvider createRemoteSource(
            PaywallRepository useCase, LoginSessionManager loginSessionManager) {
        // Despite the method name, this builds a TemptationAuthProvider; its first argument is a
        // PaywallRepository.
        return (TemptationAuthProvider) ProvisionChecks.requireProvided(
                AppModule.INSTANCE.provideTemptationAuthProvider(useCase, loginSessionManager));
    }
}
