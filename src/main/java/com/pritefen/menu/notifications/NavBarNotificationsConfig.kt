package com.pritefen.menu.notifications

import I9.b_2
import androidx.annotation.Keep

/**
 * Kept so the field names survive shrinking for reflective deserialization.
 */
@Keep
data class NavBarNotificationsConfig(
    @b_2("navbarNotifications")
    val notificationConfigurations: List<NotificationConfig>?,
)
