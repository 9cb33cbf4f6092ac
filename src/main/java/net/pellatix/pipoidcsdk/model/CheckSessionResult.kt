package net.pellatix.pipoidcsdk.model

import java.util.Date

/**
 * Represents the result of checking the current session.
 */
sealed interface CheckSessionResult {

    /**
     * There is currently a user logged in.
     */
    data class LoggedIn(val lastKnowUserinfo: Userinfo) : CheckSessionResult

    /**
     * There is no user logged in.
     */
    data object LoggedOut : CheckSessionResult

    /**
     * There is no user logged in, but there was a user logged in before.
     */
    data class Expired(
        val expiredSince: Date,
        val lastKnowUserinfo: Userinfo,
    ) : CheckSessionResult
}
