/*
 * Stores single sign-on sessions as Android accounts of a country-scoped type. The account name is
 * the session email, and the session id and joined application names are kept as auth tokens on
 * the account. save creates the account and sets both tokens. list rebuilds a session from each
 * account of the type, and getBySessionId searches that list. delete and deleteAll remove matching
 * accounts.
 */
package net.pellatix.pipoidcsdk.repository

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.util.Log

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession

open class SsoSessionRepository(
    context: Context,
    appCountryCode: String,
    private val accountManager: AccountManager = AccountManager.get(context)
) {

    /**
     * Accounts are scoped per country, e.g. country code NL gives account type nl.garnolin.
     */
    val accountType = "${appCountryCode.lowercase()}.garnolin"

    /**
     * Errors are caught around the whole loop, so one failing removal ends the remaining removals
     * without throwing to the caller.
     */
    private fun deleteBy(filterPredicate: (Account) -> Boolean) {
        accountManager.getAccountsByType(accountType).run {
            try {
                filter(filterPredicate)
                    .forEach {
                        accountManager.removeAccountExplicitly(it)
                    }
            } catch (e: Exception) {
                Log.w("PIPOIDC_MODULE", "Unable to delete PIP account from account manager", e)
            }

        }
    }

    fun delete(ssoSession: SsoSession) {
        // The match is by account name, which save sets to the session email.
        deleteBy { it.name == ssoSession.pipSession.email }
    }

    fun deleteAll() {
        deleteBy { true }
    }

    /**
     * Reads every account on each call and returns null when no session has this id.
     */
    fun getBySessionId(sessionId: String): SsoSession? = list().find { it.pipSession.sessionId == sessionId }

    fun list(): Set<SsoSession> {
        val result = mutableSetOf<SsoSession>()

        accountManager.getAccountsByType(accountType).forEach {
            try {
                val sessionId = accountManager.peekAuthToken(it, "sessionId")
                // Names are split on the pipe, so "a|b" becomes two names, a and b. A name that
                // itself contains a pipe comes back split.
                val appNames = accountManager.peekAuthToken(it, "appNames").split("|")
                val pipSession = PipSession(sessionId, it.name)
                result.add(SsoSession(pipSession, appNames))
            } catch (e: NullPointerException) {
                Log.w(
                    "PIPOIDC_MODULE",
                    "Unable to use the PIP session from Acme Account %s because some tokens are missing".format(it.name)
                )
            }
        }

        return result
    }

    fun save(ssoSession: SsoSession) {
        val account = Account(ssoSession.pipSession.email, accountType)
        Log.d("PIPOIDC_MODULE", "saving $ssoSession")

        try {
            // The boolean result is ignored. For an email that already has an account, the
            // following calls overwrite its tokens.
            accountManager.addAccountExplicitly(account, null, null)
            accountManager.setAuthToken(account, "appNames", ssoSession.applications.joinToString("|"))
            accountManager.setAuthToken(account, "sessionId", ssoSession.pipSession.sessionId)
        } catch (e: SecurityException) {
            Log.w("PIPOIDC_MODULE", "Unable to add the PIP session to the account manager", e)
        }
    }
}
