package net.pellatix.pipoidcsdk.chrometabs

/**
 * States of the Chrome tab login flow
 */
enum class ChromeTabLoginState {
    /**
     * Starting state before any Chrome tab setup.
     */
    INIT,
    CHROME_TABS_INIT_ERROR,
    DEEPLINK_HANDLING,
    CHROME_TABS_READY,
    LOGIN_COMPLETE,
    LOGIN_CANCELED
}
