/*
 * Gson-mapped wrapper for the list read from the "navbarNotifications" key, which may be null.
 */
package com.pritefen.menu.notifications

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class NavBarNotificationsConfig(
    @SerializedName("navbarNotifications")
    val notificationConfigurations: List<NotificationConfig>?,
)
