/*
 * Returns the Android SharedPreferences that the app module builds from a Context; Dagger's
 * provides check throws if the module returns null.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferencesProvider implements Factory {
    public static SharedPreferences getPreferences(Context context) {
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(context));
    }
}
