package app.navbar

import app.region.entity.NavBarNotificationHistoryEntity
import app.storage.NavbarHistoryDao
import com.pritefen.BuildConfig
import com.pritefen.dynamicconfig.ConfigLoader
import com.pritefen.dynamicconfig.ConfigRepository
import com.pritefen.menu.notifications.NotificationConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * обрабатыает конфиигурационный файл, определяет какие уведомления нужно показать над вкладками
 */
class NavBarNotificationsManager(
    private val dao: NavbarHistoryDao,
    private val dynamicConfigLoader: ConfigLoader = ConfigRepository(),
    private val navBarMapper: NavBarConfigParser = NavBarNotificationsParser()
) {
    /**
     * Filled by getVisibleNotifications; getNotificationForItem sees nothing until that has run.
     */
    private val notifications = mutableListOf<NotificationConfig>()

    /**
     * если ид версии 8.81.0 , то возвращаем 8810
     * используется для сравнения версии, указанной в конфиге , с актуальной версией приложения
     *
     */
    private fun getCompactVersion(version: String): Int? {
        return try {
            // Dots are removed, so "8.81.0" becomes 8810; versions with differing segment widths
            // may not compare in order.
            version.replace(VERSION_SEPARATOR, VERSION_SEPARATOR_REPLACEMENT).toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * проверяет, подходит нам эта версия или нет
     * если не удалось преобразовать версию, возвращаем в любом случае true
     */
    private fun isVersionSupported(version: String?): Boolean {
        return try {
            // A missing or unparsable minimum version becomes 0, so the notification passes this
            // check.
            val version = getCompactVersion(version ?: "0") ?: 0
            val currentVersion = BuildConfig.VERSION_NAME
            // An unparsable app version becomes 0, which only passes when the required version is
            // also 0.
            val currentCompactVersion = getCompactVersion(currentVersion) ?: 0
            currentCompactVersion >= version
        } catch (e: NumberFormatException) {
            true
        }
    }

    /**
     * проверяем, надо ли показать уведомление на вкладке
     * удаляем уведомление, если мы уже кликали на елемент
     * @param item пункт, на котором мы кликаем
     */
    suspend fun getNotificationForItem(item: NavMenuItemBundle) = withContext(Dispatchers.IO) {
        val navBarItem = item.navBarItem ?: return@withContext
        // Recording the config version as clicked hides this badge until the config raises its
        // version.
        notifications.firstOrNull { navBarItem.itemId == it.id }
            ?.let { notificationConfig ->
                dao.insert(
                    NavBarNotificationHistoryEntity(
                        id = notificationConfig.id,
                        lastClickedVersion = notificationConfig.version
                    )
                )
            }
    }

    /**
     * возвращаем видимые пункты
     * опрашиваем конфиг, проверяем версию приложения, время показа пунктов
     *
     * @return список пунктов меню, для которых нужно отобразить уведомления после открытия аппы
     */
    suspend fun getVisibleNotifications(): List<NavBarItem?> {
        // Cleared and reloaded on every call so stale entries from an earlier config are dropped.
        notifications.clear()
        notifications.addAll(navBarMapper.parseNotifications(dynamicConfigLoader.load()))
        val versions = dao.getAll().associate { it.id to it.lastClickedVersion }
        // Seconds, so validUntil in the config is compared as a Unix time in seconds.
        val currentTime = System.currentTimeMillis() / 1000L
        return notifications
            .filter { notif ->
                val version = versions[notif.id] ?: 0
                // Shown only when the config version is newer than the last clicked one; never
                // clicked counts as 0.
                version < notif.version
            }
            .filter { notif ->
                val validUntil = notif.validUntil
                /** если не вышли за период валидности, то показываем  */
                currentTime < validUntil
            }
            .filter {
                // Hidden when the app version is lower than minAppVersion.
                isVersionSupported(it.minAppVersion)
            }
            .map { NavBarItem.findByItemId(it.id) }
    }

    companion object {
        private const val VERSION_SEPARATOR = "."
        private const val VERSION_SEPARATOR_REPLACEMENT = ""
    }
}
