/*
 * Parses notification config JSON text with Gson into the list of per-item notification settings;
 * malformed text, a parse failure or a missing list all yield an empty list rather than an
 * exception.
 */
package app.navbar

import com.google.gson.Gson
import com.pritefen.menu.notifications.NavBarNotificationsConfig
import com.pritefen.menu.notifications.NotificationConfig

/**
 * парсит конфиг увадовлений на нижней навигационной панели
 */
class NavBarNotificationsParser :
    NavBarConfigParser {
    private val gson  = Gson()

    override fun parseNotifications(configText: String): List<NotificationConfig> {
        return try {
            gson.fromJson(configText, NavBarNotificationsConfig::class.java).notificationConfigurations
                ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
