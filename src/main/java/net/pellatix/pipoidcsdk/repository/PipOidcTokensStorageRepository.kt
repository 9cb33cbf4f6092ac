/*
 * Keeps one set of access, refresh and userinfo tokens in a private SharedPreferences file named
 * after the client id. persist writes all three keys, load reads them back, and clear removes
 * them. All three methods must use the same key names, because a key renamed in only one method
 * would make load return null.
 */
package net.pellatix.pipoidcsdk.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class PipOidcTokensStorageRepository(
    context: Context,
    clientId: String,
    private val privateSharedPreferences: SharedPreferences =
        context.getSharedPreferences("$clientId-tokens-private", 0),
) {

    fun clear() {
        Log.i(
            "PIPOIDC_MODULE",
            "Clearing all tokens from deprecated encrypted shared preferences. and private shared preferences."
        )

        with(privateSharedPreferences.edit()) {
            remove("access_token").apply()
            remove("refresh_token").apply()
            remove("userinfoToken").apply()
            // commit writes the editor's pending changes synchronously after the apply calls have
            // queued them.
            commit()
        }
    }

    fun load(): PipOidcTokens? {
        val accessToken = privateSharedPreferences.getString("access_token", null)
        val refreshToken = privateSharedPreferences.getString("refresh_token", null)
        val userinfoToken = privateSharedPreferences.getString("userinfoToken", null)
        // A partial set, for example access and refresh tokens present but userinfoToken missing,
        // gives null instead of tokens with gaps.
        return if (accessToken != null && refreshToken != null && userinfoToken != null) {
            PipOidcTokens(accessToken, refreshToken, userinfoToken)
        } else {
            null
        }
    }

    fun persist(accessToken: String, refreshToken: String, userinfoToken: String) {
        with(privateSharedPreferences.edit()) {
            putString("access_token", accessToken).apply()
            putString("refresh_token", refreshToken).apply()
            putString("userinfoToken", userinfoToken).apply()
            commit()
        }
    }
}
