/*
 * Holds shared parameter key strings and the login-type values, kept in one object so that callers
 * use them by name.
 */
package net.pellatix.pipoidcsdk

object PipParameters {
    enum class SdkLoginType {
        WEBVIEW,
        CUSTOM_TAB,
        NON_INTERACTIVE,
        APP_TO_APP,
        CLIENT_CHANGE
    }

    const val APPEARANCE = "appearance"

    const val USERINFO_TOKEN = "userinfoToken"

    const val SDK_LOGIN_TYPE = "sdkLoginType"
    const val SDK_VERSION = "sdkVersion"
    const val APP_TO_APP_SESSION_ID = "app-to-app-sessionid"
    const val APP_VERSION = "app-version"
    const val APP_SET_ID = "app-set-id"
}
