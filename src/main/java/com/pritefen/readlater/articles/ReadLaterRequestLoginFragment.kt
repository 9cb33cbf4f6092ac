/*
 * Runs a login prompt for a read-later article: the article id from the arguments tags the login
 * campaign, and once login returns with a session, the id is handed back to the previous
 * back-stack screen through its saved state.
 */
package com.pritefen.readlater.articles

import androidx.navigation.fragment.findNavController
import app.auth.session.LoginSessionManager
import com.drasalor.auth.authentication.LoginDrivers
import javax.inject.Inject
import readlater.ReadLaterHiltFragment

class ReadLaterRequestLoginFragment : ReadLaterHiltFragment() {

    @Inject
    lateinit var authenticationService: LoginSessionManager

    /**
     * Resolves once, to an empty string when no id was passed.
     */
    private val articleId by lazy { readArticleId(this) }

    override fun createLoginDrivers(): LoginDrivers {
        return LoginDrivers(
            source = "PZ",
            medium = "article",
            campaign = articleId,
        )
    }

    override fun onReturnedFromLogin() {
        if (authenticationService.isLoggedIn()) {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "read_later_login_key",
                articleId,
            )
        }
    }

    companion object {
        private fun readArticleId(fragment: ReadLaterRequestLoginFragment) =
            fragment.arguments?.getString("article_id") ?: ""
    }
}
