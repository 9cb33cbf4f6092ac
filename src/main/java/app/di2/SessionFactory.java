/*
 * A singleton factory that returns a new ConfigLocalStorage on each createSession call and keeps
 * no state of its own.
 */
package app.di2;

import section.recommendation.ConfigLocalStorage;

public final class SessionFactory {
    public static final SessionFactory INSTANCE = new SessionFactory();

    private SessionFactory() {}

    public final ConfigLocalStorage createSession() {
        return new ConfigLocalStorage();
    }
}
