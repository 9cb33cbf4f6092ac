/*
 * Reads the home forced-login switch from RemoteConfigStore on every call.
 */
package config

import app.remoteconfig.RemoteConfigStore

/** Whether the home screen asks a logged-out user to log in again (forced login). */
object AuthFlags {
    fun isEnabled(): Boolean = RemoteConfigStore.getBoolean("FEATURE_FORCE_LOGIN_HOME", "disabled")
}
