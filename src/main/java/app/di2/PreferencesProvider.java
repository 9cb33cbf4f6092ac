package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class PreferencesProvider implements Injectable {
    public static SharedPreferences getPreferences(Context context) {
        // Returns the SharedPreferences that AppModule provides for this context.
        return (SharedPreferences) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideSharedPreferences(context));
    }
}
