/*
 * Wires the main screen's services from lower-level ones. The hard refresh policy comes from
 * feature toggles. The navbar DAO comes from the app database, and the notifications manager from
 * that DAO. The rating prompt comes from shared preferences.
 */
package app.di2

import android.content.Context
import app.device.DeviceInfo
import app.navbar.NavBarNotificationsManager
import app.preferences.SharedPreferencesProvider
import app.rating.RatingPrompt
import app.remoteconfig.FeatureToggleSupport
import app.storage.NavbarHistoryDao
import com.pritefen.db.AppDatabase
import refresh.HardRefreshPolicy

/** Bindings of the main screen's core services. */
object CoreModule {
    fun provideHardRefreshPolicy(featureToggleSupport: FeatureToggleSupport): HardRefreshPolicy =
        HardRefreshPolicy(featureToggleSupport)

    fun provideNavbarHistoryDao(database: AppDatabase): NavbarHistoryDao = database.getNavbarNotificationDao()

    fun provideNavBarNotificationsManager(dao: NavbarHistoryDao): NavBarNotificationsManager =
        NavBarNotificationsManager(dao)

    /**
     * Gets preferences from SharedPreferencesProvider directly rather than through the injected
     * SharedPreferences binding.
     */
    fun provideRatingPrompt(context: Context): RatingPrompt =
        RatingPrompt(SharedPreferencesProvider.getPreferences(context))

    fun provideDeviceInfo(): DeviceInfo = DeviceInfo()
}
