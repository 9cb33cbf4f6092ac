/*
 * Returns PopupPreferences built from a Context by the app module singleton; the provides check
 * rejects a null result by throwing.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import popup.PopupPreferences;

public abstract class MediaSessionProvider implements Factory {
    public static PopupPreferences createMediaSession(Context context) {
        return (PopupPreferences) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePopupPreferences(context));
    }
}
