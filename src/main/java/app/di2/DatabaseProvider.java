/*
 * Creates the AppDatabase from a Context through the app module; every DAO provider here takes
 * this database as input.
 */
package app.di2;

import android.content.Context;

import com.pritefen.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseProvider implements Factory {
    public static AppDatabase getDatabase(Context context) {
        return (AppDatabase) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppDatabase(context));
    }
}
