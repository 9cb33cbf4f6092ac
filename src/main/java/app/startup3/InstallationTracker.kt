/*
 * Startup task that gathers the account id, login state, install id and push token, and stores
 * them with the fixed ad provider "PZ" through SessionStorage.
 */
package app.startup3

import android.content.Context
import app.auth.session.LoginSessionManager
import app.push2.TokenFetcher
import app.startup.StartupTask
import app.storage.SessionStorage
import app.tracking2.PopularParamsProvider
import com.pritefen.extension.getOrCreateInstallId

class InstallationTracker(
    private val provider: PopularParamsProvider,
    private val userSession: LoginSessionManager?,
    private val pushTokenStorage: TokenFetcher
): StartupTask {
    override suspend fun run(context: Context) {
        val sub2 = userSession?.sub2
        // Without a session, the user counts as logged out and the account id is null.
        val isLoggedIn = userSession?.isLoggedIn() ?: false
        // The per-install id is made on the first run and kept, so each startup stores the same id.
        val installationId = context.getOrCreateInstallId()
        val token = pushTokenStorage.fetchToken()
        SessionStorage.store(
            params = provider,
            accountId = sub2,
            isLoggedIn = isLoggedIn,
            adProvider = "PZ",
            installationId = installationId,
            token = token,
        )
    }
}
