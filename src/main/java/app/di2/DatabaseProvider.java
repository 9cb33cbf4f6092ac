package app.di2;

import android.content.Context;

import com.pritefen.db.AppDatabase;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class DatabaseProvider implements Injectable {
    public static AppDatabase getDatabase(Context context) {
        // Returns AppModule's AppDatabase for the context; the DAO providers take this instance.
        return (AppDatabase) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideAppDatabase(context));
    }
}
