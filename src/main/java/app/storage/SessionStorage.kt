/*
 * Builds the session's default tracking parameters and hands them, together with the push token,
 * to PopularParamsProvider.
 */
package app.storage

import app.tracking2.PopularParams
import app.tracking2.PopularParamsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import session.setPushToken

/**
 * Stores the session's tracking parameters, found at start, where every tracking event reads them.
 */
object SessionStorage {
    fun store(
        params: PopularParamsProvider,
        accountId: String?,
        isLoggedIn: Boolean,
        adProvider: String,
        installationId: String,
        token: String,
    ) {
        val popularParams = PopularParams(
            loggedIn = MutableStateFlow(isLoggedIn),
            accountId = accountId,
            adProvider = adProvider,
            installationId = installationId,
        )
        // The lambda returns this same object on every read, and readers can observe the login
        // flag because it sits in a state flow.
        params.set { popularParams }
        params.setPushToken(token)
    }
}
