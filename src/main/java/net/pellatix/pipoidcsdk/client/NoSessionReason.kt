package net.pellatix.pipoidcsdk.client

/**
 * Reasons a check for an existing login ends without a usable session, including when none was
 * needed.
 */
enum class NoSessionReason {
    /**
     * The backoff period after a failed automatic login is still in progress.
     */
    SSO_BACKOFF_ACTIVE,

    /**
     * Configuration for the SSO popup has not been found.
     */
    SSO_POPUP_CONFIG_MISSING,

    /**
     * No previous session has been found.
     */
    NO_SESSION_FOUND,

    /**
     * Automatic login has failed and no session will be available.
     */
    AUTOMATIC_LOGIN_FAILED,

    /**
     * The user was already logged into the app and there is no need to perform an automatic login.
     */
    ALREADY_LOGGED_IN
}
