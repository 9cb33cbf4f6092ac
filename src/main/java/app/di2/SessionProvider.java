package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import section.recommendation.ConfigLocalStorage;

public abstract class SessionProvider implements Injectable {
    public static ConfigLocalStorage getSession() {
        // Each call builds a fresh session via SessionFactory; requireProvided checks the result
        // before it is returned.
        return (ConfigLocalStorage) ProvisionChecks.requireProvided(SessionFactory.INSTANCE.createSession());
    }
}
