/*
 * Gson-mapped entry for one nav bar notification: id, version, a validUntil number and an optional
 * minimum app version string.
 */
package com.pritefen.menu.notifications

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class NotificationConfig(
    @SerializedName("id")
    val id: String,
    @SerializedName("version")
    val version: Int,
    @SerializedName("validUntil")
    val validUntil: Long,
    @SerializedName("minAppVersion")
    val minAppVersion: String?,
)
