package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.navbar.NavBarNotificationsManager;

import app.storage.NavbarHistoryDao;

public abstract class MappingStoreProvider implements Injectable {
    public static NavBarNotificationsManager createMappingStore(NavbarHistoryDao navbarHistoryDao) {
        // Despite the method name, this returns a NavBarNotificationsManager built from the
        // history DAO.
        return (NavBarNotificationsManager) ProvisionChecks.requireProvided(
                CoreModule.INSTANCE.provideNavBarNotificationsManager(navbarHistoryDao));
    }
}
