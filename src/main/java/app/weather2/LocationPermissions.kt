/*
 * Holds the fine and coarse location permissions; a permission-result map passes the check when
 * either one is granted.
 */
package app.weather2

import android.Manifest

private val PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

val locationPermissions: Array<String>
    get() = PERMISSIONS

fun Map<String, Boolean>.hasLocationPermission(): Boolean =
    PERMISSIONS.any { permission -> this[permission] == true }
