package app.di2;

import android.content.Context;

import inject.Injectable;
import inject.ProvisionChecks;

import popup.PopupPreferences;

public abstract class MediaSessionProvider implements Injectable {
    public static PopupPreferences createMediaSession(Context context) {
        // Despite the method name, this returns PopupPreferences bound to the context.
        return (PopupPreferences) ProvisionChecks.requireProvided(AppModule.INSTANCE.providePopupPreferences(context));
    }
}
