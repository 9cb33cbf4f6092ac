package app.startup3

import android.content.Context
import app.auth.session.LoginSessionManager
import app.push2.TokenFetcher
import app.startup.StartupTask
import app.storage.SessionStorage
import app.tracking2.PopularParamsProvider
import java.util.UUID

class InstallationTracker(
    private val provider: PopularParamsProvider,
    private val userSession: LoginSessionManager?,
    private val pushTokenStorage: TokenFetcher
): StartupTask {
    override suspend fun run(context: Context) {
        // Null when there is no session.
        val sub2 = userSession?.sub2
        // A missing session counts as logged out.
        val isLoggedIn = userSession?.isLoggedIn() ?: false
        // A new UUID is made on every run, so each startup stores a fresh id.
        val installationId = UUID.randomUUID().toString()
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
