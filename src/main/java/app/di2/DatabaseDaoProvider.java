/*
 * Gets the NavbarHistoryDao from the AppDatabase through the core module; MappingStoreProvider
 * feeds it into the navbar notifications manager, and a null result throws.
 */
package app.di2;

import com.pritefen.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.NavbarHistoryDao;

public abstract class DatabaseDaoProvider implements Factory {
    public static NavbarHistoryDao createDatabaseDao(AppDatabase database) {
        return (NavbarHistoryDao) Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideNavbarHistoryDao(database));
    }
}
