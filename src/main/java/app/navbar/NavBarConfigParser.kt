/*
 * Turns a config text into the notification badge configs of the navigation bar's items.
 */
package app.navbar

import com.pritefen.menu.notifications.NotificationConfig

/**
 * Reads the notification badges of the bottom navigation bar from a config text.
 */
interface NavBarConfigParser {
    fun parseNotifications(configText: String): List<NotificationConfig>
}
