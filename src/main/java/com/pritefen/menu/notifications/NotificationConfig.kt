package com.pritefen.menu.notifications

import I9.b_2
import androidx.annotation.Keep

/**
 * Serialized names are pinned by annotation; validUntil is a Long, minAppVersion may be absent.
 */
@Keep
data class NotificationConfig(
    @b_2("id")
    val id: String,
    @b_2("version")
    val version: Int,
    @b_2("validUntil")
    val validUntil: Long,
    @b_2("minAppVersion")
    val minAppVersion: String?,
)
