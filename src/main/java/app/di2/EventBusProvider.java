package app.di2;

import android.content.Context;

import inject.Injectable;
import inject.ProvisionChecks;

import app.auth.session.LoginSessionManager;

public abstract class EventBusProvider implements Injectable {
    public static LoginSessionManager getEventBus(Context context) {
        // Despite the method name, this returns the LoginSessionManager bound to the context.
        return (LoginSessionManager) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideLoginSessionManager(context));
    }
}
