/*
 * Holds a user's session and profile fields, all nullable, with login state defaulting to whether
 * a session token is present.
 */
package com.drasalor.auth.authentication

import androidx.annotation.Keep

@Keep
data class AuthenticationInfo(
    val sessionToken: String?,
    val accessToken: String?,
    val sub: String?,
    val name: String?,
    val email: String?,
    val isLoggedIn: Boolean = sessionToken != null
) {
    companion object {
        /**
         * With every field null, isLoggedIn takes its default and is false.
         */
        fun createEmpty() = AuthenticationInfo(
            sessionToken = null,
            accessToken = null,
            sub = null,
            name = null,
            email = null
        )
    }
}
