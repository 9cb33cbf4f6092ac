/*
 * Obtains the ReadLaterDao from the AppDatabase through the read-later module; DatabaseProvider
 * supplies the database, and a null DAO throws.
 */
package app.di2;

import com.pritefen.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.ReadLaterDao;

public abstract class CacheDaoProvider implements Factory {
    public static ReadLaterDao createCacheDao(AppDatabase database) {
        return (ReadLaterDao) Preconditions.checkNotNullFromProvides(ReadLaterModule.INSTANCE.provideReadLaterDao(database));
    }
}
