/*
 * Creates the NavBarNotificationsManager from the NavbarHistoryDao through the core module, so the
 * manager is built on the DAO from DatabaseDaoProvider; a null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navbar.NavBarNotificationsManager;

import app.storage.NavbarHistoryDao;

public abstract class MappingStoreProvider implements Factory {
    public static NavBarNotificationsManager createMappingStore(NavbarHistoryDao navbarHistoryDao) {
        return (NavBarNotificationsManager) Preconditions.checkNotNullFromProvides(
                CoreModule.INSTANCE.provideNavBarNotificationsManager(navbarHistoryDao));
    }
}
