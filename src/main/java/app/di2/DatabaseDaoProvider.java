package app.di2;

import com.pritefen.db.AppDatabase;

import inject.Injectable;
import inject.ProvisionChecks;

import app.storage.NavbarHistoryDao;

public abstract class DatabaseDaoProvider implements Injectable {
    public static NavbarHistoryDao createDatabaseDao(AppDatabase database) {
        // The DAO comes from CoreModule using the given database instance.
        return (NavbarHistoryDao) ProvisionChecks.requireProvided(CoreModule.INSTANCE.provideNavbarHistoryDao(database));
    }
}
