/*
 * The entry names are used as written, in lower camel case.
 */
package app.ads

/** Where a click on an ad opens its link: handed to the app, or in the SDK's or the device's browser. */
enum class AdPosition {
    openPlatformBrowser,
    openSDKBrowser,
    openExternalBrowser,
}
