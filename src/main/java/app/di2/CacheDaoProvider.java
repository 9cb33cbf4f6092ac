package app.di2;

import com.pritefen.db.AppDatabase;

import inject.Injectable;
import inject.ProvisionChecks;

import app.storage.ReadLaterDao;

public abstract class CacheDaoProvider implements Injectable {
    public static ReadLaterDao createCacheDao(AppDatabase database) {
        // Despite the method name, this returns the ReadLaterDao taken from the given database.
        return (ReadLaterDao) ProvisionChecks.requireProvided(ReadLaterModule.INSTANCE.provideReadLaterDao(database));
    }
}
