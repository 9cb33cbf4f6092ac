/*
 * Assembles the OIDC authorization-code URL, with a caller-supplied PKCE challenge, for the
 * provider's authorize endpoint. The fluent setters change the builder's fields, and build() then
 * reads them all once to create the URL. Every build() call makes a fresh random nonce and blocks
 * while it waits for the app-set-id task, so the results of two calls differ.
 */
package net.pellatix.pipoidcsdk.service

import android.util.Base64
import android.util.Log
import com.google.android.gms.tasks.Tasks
import net.pellatix.pipoidcsdk.OidcParameters
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URL
import java.security.SecureRandom

data class AuthorizeUrlBuilder(
    private var baseUrl: String,
    private var clientId: String,
    private var appVersion: String?,
    private var token: String? = null,
    private var interactive: Boolean = true,
    private var codeChallenge: String,
    private var appearance: Appearance? = null,
    private var additionalQueryParameters: HashMap<String, String>? = null,
    private val sdkLoginType: PipParameters.SdkLoginType,
    private val appSetIdProvider: AppSetIdProvider
) {

    fun additionalQueryParameters(queryParameters: HashMap<String, String>) = apply {
        this.additionalQueryParameters = queryParameters
    }

    fun appearance(appearance: Appearance) = apply {
        this.appearance = appearance
    }

    fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

    fun build(): URL {
        // toHttpUrlOrNull returns null for malformed or non-http(s) strings, and that null is
        // turned into an IllegalArgumentException.
        val parsedUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalArgumentException("The baseUrl $baseUrl is not a valid URL")

        val builder = parsedUrl
            .newBuilder()
            .addPathSegment(AUTHORIZE_PATH)
            .addQueryParameter("client_id", clientId)
            .addQueryParameter("response_type", RESPONSE_TYPE_VALUE)
            .addQueryParameter("scope", SCOPE_VALUE)
            .addQueryParameter(
                "nonce",
                ByteArray(32).also { SecureRandom().nextBytes(it) }
                    .let { Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
            )
            .addQueryParameter("sdkVersion", "6.8.2")
            .addQueryParameter("sdkLoginType", sdkLoginType.name)
            .addQueryParameter("code_challenge", codeChallenge)
            .addQueryParameter("code_challenge_method", "S256")
            .addQueryParameter(
                "state",
                Base64.encodeToString(clientId.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            )
            .addQueryParameter("redirect_uri", CallbackUri(clientId).toString())

        // Any failure, including Tasks.await throwing when called on the main thread, is only
        // logged, and the URL is built without app-set-id.
        try {
            val id = Tasks.await(appSetIdProvider.getTask()).id

            builder.addQueryParameter("app-set-id", id)
        } catch (e: Exception) {
            Log.w(
                "PIPOIDC_MODULE",
                "Unable to determine the APP_SET_ID, not adding it to the url",
                e
            )
        }
        if (appearance != null) {
            builder.addQueryParameter("appearance", appearance?.name)
        }
        // addQueryParameter appends, so a key that matches a fixed parameter produces a duplicate
        // entry instead of replacing it.
        additionalQueryParameters?.forEach { builder.addQueryParameter(it.key, it.value) }
        if (!appVersion.isNullOrBlank()) {
            builder.addQueryParameter("app-version", appVersion)
        }

        // A non-interactive build asks the server to show no login UI.
        if (interactive) {
            builder.addQueryParameter("prompt", OidcParameters.Prompt.SELECT_ACCOUNT.value)
        } else {
            builder.addQueryParameter("prompt", OidcParameters.Prompt.NONE.value)
        }

        return builder.build().toUrl()
    }

    fun clientId(clientId: String) = apply { this.clientId = clientId }

    fun interactive(interactive: Boolean) = apply { this.interactive = interactive }

    companion object {
        private const val RESPONSE_TYPE_VALUE = "code"
        private const val AUTHORIZE_PATH = "authorize"
        private const val SCOPE_VALUE = "openid email profile address phone"
    }
}
