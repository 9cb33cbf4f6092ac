package app.di2;

import android.content.Context;

import app.deeplink.DeepLinkHandler;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class TrackerClientProvider implements Injectable {
    public static DeepLinkHandler getTrackerClient(Context context) {
        // Despite the method name, this returns a DeepLinkHandler bound to the context.
        return (DeepLinkHandler) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideDeepLinkHandler(context));
    }
}
