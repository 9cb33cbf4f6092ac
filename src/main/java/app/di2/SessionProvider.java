/*
 * Supplies ConfigLocalStorage through SessionFactory, so each call yields a new instance; since it
 * comes from new, the null check always passes.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import section.recommendation.ConfigLocalStorage;

public abstract class SessionProvider implements Factory {
    public static ConfigLocalStorage getSession() {
        return (ConfigLocalStorage) Preconditions.checkNotNullFromProvides(SessionFactory.INSTANCE.createSession());
    }
}
