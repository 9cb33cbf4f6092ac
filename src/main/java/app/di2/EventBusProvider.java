/*
 * Returns the LoginSessionManager that the app module builds from a Context; the paywall,
 * recommendation and config service providers here take it as input.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.auth.session.LoginSessionManager;

public abstract class EventBusProvider implements Factory {
    public static LoginSessionManager getEventBus(Context context) {
        return (LoginSessionManager) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoginSessionManager(context));
    }
}
