package net.pellatix.pipoidcsdk.service.oidc

import java.util.Date
import net.pellatix.pipoidcsdk.model.Userinfo

/** Holds the state of an access token. */
sealed interface AccessTokenState {
    /** There is no stored access token. */
    data object NoAccessToken : AccessTokenState

    /**
     * There is a stored access token but it is expired.
     * The last retrieved user info is also included.
     *
     * @property expiredSince The moment the access token expired.
     * @property lastKnowUserinfo The last retrieved [Userinfo].
     */
    data class Expired(val expiredSince: Date, val lastKnowUserinfo: Userinfo) :
        AccessTokenState

    /**
     * There is a stored and valid access token.
     * The last retrieved user info is also included.
     *
     * @property lastKnownUserinfo The last retrieved [Userinfo].
     */
    data class Valid(val lastKnownUserinfo: Userinfo) : AccessTokenState
}
