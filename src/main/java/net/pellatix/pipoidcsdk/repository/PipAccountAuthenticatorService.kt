/*
 * Binds the system account framework to an AbstractAccountAuthenticator that answers only token
 * reads and feature checks. onBind hands out the authenticator's binder. getAuthToken returns
 * whatever token is stored on the account under the same type, and every other request returns
 * null.
 */
package net.pellatix.pipoidcsdk.repository

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

/**
 * Authenticator of the account type of [SsoSessionRepository]: it lets the sdk add its session
 * accounts with addAccountExplicitly. The accounts hold their tokens themselves, so the
 * authenticator offers no sign-in screens and hands out the token stored on the account.
 */
class PipAccountAuthenticatorService : Service() {

    /**
     * Created on the first bind and kept for the service's life, so repeated binds return the same
     * binder.
     */
    private val authenticator by lazy { Authenticator(this) }

    override fun onBind(intent: Intent?): IBinder? = authenticator.iBinder

    private class Authenticator(private val context: Context) : AbstractAccountAuthenticator(context) {
        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

        override fun addAccount(
            response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
            requiredFeatures: Array<out String>?, options: Bundle?
        ): Bundle? = null

        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

        /**
         * Never prompts or fetches: peekAuthToken reads the cached token for authTokenType, so an
         * account with no stored token gets a null KEY_AUTHTOKEN.
         */
        override fun getAuthToken(
            response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?
        ): Bundle = Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            putString(AccountManager.KEY_AUTHTOKEN, AccountManager.get(context).peekAuthToken(account, authTokenType))
        }

        /**
         * The token type string serves as its own label.
         */
        override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

        override fun updateCredentials(
            response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?
        ): Bundle? = null

        /**
         * Reports support only when no features are asked for: null or empty gives true, and any
         * listed feature gives false.
         */
        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
            Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features.isNullOrEmpty()) }
    }
}
