/*
 * Talks to the OIDC backend through a Retrofit interface on one OkHttp client and turns each HTTP
 * outcome into a result object instead of throwing. Each public method calls execute(), so it
 * blocks the calling thread until the exchange ends or times out. In every method except
 * checkSessions, IOException becomes a NetworkFailure and any other exception becomes an
 * UnknownException. checkSessions instead falls back to returning its input. Non-2xx bodies of the
 * device and refresh calls are parsed with dedicated Moshi adapters. The only mutable state is the
 * cookie jar, which nonInteractiveLogin clears before each attempt.
 */
package net.pellatix.pipoidcsdk.client.oidc

import android.net.Uri
import android.util.Log

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

import java.io.IOException
import java.util.concurrent.TimeUnit

import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.model.CallbackUri

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * clientId goes into every backend call; Retrofit rejects a baseUrl whose path does not end in
 * "/".
 */
internal class OidcRestClient(
    baseUrl: String,
    private val clientId: String,
    appVersion: String?,
    readTimeoutInSeconds: Long = 10L
) {

    /**
     * Parses {error, error_description} bodies for the device endpoints; a body lacking either key
     * throws, and the caller's generic catch reports that as UnknownException.
     */
    private val oidcErrorResponseMapper = Moshi.Builder()
        .build()
        .adapter(OidcErrorResponse::class.java)

    /**
     * Used only by refreshTokens.
     */
    private val tokenRefreshErrorMapper = Moshi.Builder()
        .build()
        .adapter(TokenRefreshErrorResponse::class.java)

    /**
     * One cookie store shared by every call made through httpClient.
     */
    private val ticketCookieJar = TicketCookieJar()

    /**
     * All calls share this client, so the read timeout, the cookie jar and the query parameters
     * below apply to every endpoint.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .followRedirects(true)
        .cookieJar(ticketCookieJar)
        .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
        .addInterceptor { chain: Interceptor.Chain ->
            val urlBuilder = chain.request().url.newBuilder()
                .addQueryParameter("sdkVersion", "6.8.2")
            // As an application interceptor this runs once per call, so only the first request,
            // not redirect hops, gets the extra parameters; a blank appVersion such as "  " adds
            // nothing.
            if (appVersion != null && appVersion.isNotBlank()) {
                urlBuilder.addQueryParameter("app-version", appVersion)
            }
            // newBuilder keeps the original method, headers and body and only swaps in the
            // extended URL.
            chain.proceed(chain.request().newBuilder().url(urlBuilder.build()).build())
        }
        // Disable OkHttp's own retry on connection failure
        .retryOnConnectionFailure(false)
        .build()

    /**
     * Successful bodies are decoded by this lenient Moshi converter; error bodies are not, and are
     * handled by each method.
     */
    private val oidcClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create().asLenient())
        .client(httpClient)
        .build()
        .create(OidcClientAdapter::class.java)

    /**
     * Never throws: a non-2xx status or any exception returns the input sessionIds unchanged, so a
     * failed check gives the same list that was passed in.
     */
    fun checkSessions(sessionIds: List<String>): List<String> {
        try {
            val response = oidcClientAdapter.checkSessions(clientId, sessionIds).execute()
            if (response.isSuccessful) {
                // A 2xx with no body also falls back to the input list.
                return response.body() ?: sessionIds
            }
            Log.d("PIPOIDC_MODULE", "Check session call failed: " + response.message())
            return sessionIds
        } catch (e: JsonDataException) {
            Log.d("PIPOIDC_MODULE", "Can't parse errorBody of failed check session call.", e)
            return sessionIds
        } catch (exception: IOException) {
            // Network errors fall back without logging.
            return sessionIds
        } catch (exception: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when performing check session: ${exception.message}", exception)
            return sessionIds
        }
    }

    /**
     * A non-2xx status becomes UnknownException; the errorBody object is put into the message as
     * is, without reading or parsing its content.
     */
    fun exchangeCodeForTokens(code: String, codeVerifier: String, redirectUri: String): CodeExchangeResponse {
        Log.d("PIPOIDC_MODULE", "Exchange code for tokens: redirect:$redirectUri, clientId:$clientId")
        return try {
            val response = oidcClientAdapter.exchangeCodeForTokens(code, codeVerifier, clientId, redirectUri).execute()
            if (response.isSuccessful) {
                // A 2xx body is already the result type, decoded by the converter.
                response.body() ?: CodeExchangeResponse.Failure.UnknownException("Successful token call has no body", null)
            } else {
                val errorBody = response.errorBody()
                CodeExchangeResponse.Failure.UnknownException("Exception when calling token endpoint: $errorBody", null)
            }
        } catch (exception: IOException) {
            CodeExchangeResponse.Failure.NetworkFailure(exception)
        } catch (exception: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when performing non interactive nativeLogin token exchange: ${exception.message}", exception)
            CodeExchangeResponse.Failure.UnknownException("Exception when performing non interactive nativeLogin token exchange: ${exception.message}", exception)
        }
    }

    /**
     * Any 2xx counts as success and the response body is ignored; other statuses carry only the
     * HTTP status message.
     */
    fun logout(accessToken: String): LogoutResponse {
        return try {
            val response = oidcClientAdapter.logout("Bearer $accessToken").execute()
            if (response.isSuccessful) {
                LogoutResponse.Success()
            } else {
                LogoutResponse.Failure.UnknownException(response.message(), null)
            }
        } catch (exception: IOException) {
            LogoutResponse.Failure.NetworkFailure(exception)
        } catch (exception: Exception) {
            val message = "Exception when performing backend logout: ${exception.message}"
            Log.w("PIPOIDC_MODULE", message, exception)
            LogoutResponse.Failure.UnknownException(message, exception)
        }
    }

    fun nonInteractiveLogin(
        codeChallenge: String,
        additionalQueryParameters: HashMap<String, String>,
        additionalHeaders: HashMap<String, String>,
        callbackUri: CallbackUri,
        sdkLoginType: PipParameters.SdkLoginType,
        appToAppSessionId: String?
    ): NoInteractionLoginResponse {
        // Drops cookies kept from an earlier attempt, so only cookies set during this call's
        // redirect chain reach "sso" paths.
        ticketCookieJar.clearCookies()
        return try {
            Log.d("PIPOIDC_MODULE", "Executing non Interactive login for app to app sessionId $appToAppSessionId with additional query parameters $additionalQueryParameters")
            val response = oidcClientAdapter.noInteractionLogin(
                clientId = clientId,
                codeChallenge = codeChallenge,
                redirectUri = callbackUri.toString(),
                sdkLoginType = sdkLoginType.name,
                sessionId = appToAppSessionId,
                additionalQueryParams = additionalQueryParameters,
                additionalHeaders = additionalHeaders
            ).execute()

            // A redirect that OkHttp does not follow leaves its target in Location; otherwise the
            // URL of the last request in the followed chain is parsed, e.g. a chain ending at
            // <callback>?code=abc gives Success("abc").
            val location = response.headers().get("Location")
            val uri = Uri.parse(location ?: response.raw().request.url.toString())
            // && binds tighter than ||: any 2xx is accepted whatever the URI, while a redirect is
            // accepted only if its target starts with the callback URI string.
            if (response.isSuccessful || response.raw().isRedirect && uri.toString().startsWith(callbackUri.toString())) {
                when {
                    // code is checked first, so a URI carrying both code and error yields Success.
                    uri.queryParameterNames.contains("code") -> {
                        val authorizationCode = uri.getQueryParameter("code")!!
                        NoInteractionLoginResponse.Success(authorizationCode)
                    }

                    // Both parameters must be present; error without error_description falls
                    // through to the generic failure below.
                    uri.queryParameterNames.containsAll(listOf("error", "error_description")) -> {
                        Log.d("PIPOIDC_MODULE", "non interactive login failed, discarding session")

                        // These three codes mean no usable session exists, reported as
                        // NoSessionException; any other code becomes UnknownException, both
                        // carrying error_description.
                        when (uri.getQueryParameter("error")!!) {
                            "account_selection_required",
                            "login_required",
                            "interaction_required" -> {
                                NoInteractionLoginResponse.Failure.NoSessionException(uri.getQueryParameter("error_description")!!)
                            }

                            else -> {
                                NoInteractionLoginResponse.Failure.UnknownException(uri.getQueryParameter("error_description")!!, null)
                            }
                        }
                    }

                    else -> {
                        // Reached by an accepted response whose URI has neither a code nor the
                        // error pair; for a 2xx, errorBody() is null, so the message ends in
                        // "null".
                        NoInteractionLoginResponse.Failure.UnknownException("Response is not successful, failing: ${response.errorBody()?.string()}", null)
                    }
                }
            } else {
                NoInteractionLoginResponse.Failure.UnknownException("Response is not successful, failing: ${response.errorBody()?.string()}", null)
            }
        } catch (exception: IOException) {
            NoInteractionLoginResponse.Failure.NetworkFailure(exception)
        } catch (exception: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when performing non interactive nativeLogin: ${exception.message}", exception)
            NoInteractionLoginResponse.Failure.UnknownException("Exception when performing non interactive login: ${exception.message}", exception)
        }
    }

    /**
     * One poll of the device grant: authorization_pending and slow_down come back as
     * DeviceContinue, tokens as Success, and all else as a Failure.
     */
    fun pollDeviceLogin(deviceCode: String): DevicePollResponse {
        return try {
            val tokenResponse = oidcClientAdapter.checkDeviceLogin(deviceCode, clientId).execute()
            if (tokenResponse.isSuccessful) {
                val tokens = tokenResponse.body()
                if (tokens == null) {
                    DevicePollResponse.Failure.UnknownException("Successful token call has no body", null)
                } else {
                    // Copies the four token fields from the decoded body into the result.
                    DevicePollResponse.Success(
                        idToken = tokens.idToken,
                        accessToken = tokens.accessToken,
                        userinfoToken = tokens.userinfoToken,
                        refreshToken = tokens.refreshToken
                    )
                }
            } else {
                // Returning from inside the try still leaves the catches around any failure that
                // happens before this point.
                val errorBody = tokenResponse.errorBody()
                    ?: return DevicePollResponse.Failure.UnknownException("device token error has no responseBody", null)

                // string() consumes the body, so it can be read only this once.
                val error = oidcErrorResponseMapper.fromJson(errorBody.string())
                    ?: return DevicePollResponse.Failure.UnknownException("Can't map device token response", null)

                // Any error code not listed here, including an empty one, becomes UnknownException
                // carrying the server's description.
                when (error.error) {
                    "authorization_pending" -> DevicePollResponse.DeviceContinue.AuthorizationPending
                    "slow_down" -> DevicePollResponse.DeviceContinue.SlowDown
                    "expired_token" -> DevicePollResponse.Failure.ExpiredToken()
                    "access_denied" -> DevicePollResponse.Failure.AccessDenied()
                    else -> DevicePollResponse.Failure.UnknownException("Unknown exception: ${error.description}", null)
                }
            }
        } catch (exception: IOException) {
            DevicePollResponse.Failure.NetworkFailure(exception)
        } catch (exception: Exception) {
            DevicePollResponse.Failure.UnknownException("Exception when polling for device login: ${exception.message}", exception)
        }
    }

    fun refreshTokens(refreshToken: String): RefreshResponse {
        return try {
            Log.d("PIPOIDC_MODULE", "Refreshing tokens: clientId:$clientId")
            val tokenResponse =
                oidcClientAdapter.refreshTokens(refreshToken, clientId).execute()

            // Logs the Response object itself, not its body.
            Log.d("PIPOIDC_MODULE", "token response: $tokenResponse")

            if (tokenResponse.isSuccessful) {
                return tokenResponse.body() ?: RefreshResponse.Failure.UnknownException("Successful token call has no body", null)
            }

            Log.d("PIPOIDC_MODULE", tokenResponse.message())
            // The body is read once into a String because a ResponseBody can be consumed only
            // once, and the text is reused for logging and parsing.
            val errorBody = tokenResponse.errorBody()?.string()
            Log.d("PIPOIDC_MODULE", "token refresh_token call failed: $errorBody")

            // Parse errors are logged and rethrown, so the outer catches still map them to
            // NetworkFailure or UnknownException; a missing body is replaced by a placeholder
            // error object instead of being parsed.
            val refreshTokenError = try {
                if (errorBody != null) tokenRefreshErrorMapper.fromJson(errorBody)
                else TokenRefreshErrorResponse("Unknown error: Empty errorBody")
            } catch (e: Exception) {
                Log.e("PIPOIDC_MODULE", "Can't parse errorBody of token call.", e)
                throw e
            }

            // A null parse result gives null here and takes the else branch; each known code maps
            // to its own failure type holding the parsed error's toString().
            return when (refreshTokenError?.error) {
                "invalid_client" -> RefreshResponse.Failure.InvalidClientException(refreshTokenError.toString())
                "invalid_grant" -> RefreshResponse.Failure.InvalidGrantException(refreshTokenError.toString())
                "invalid_request" -> RefreshResponse.Failure.InvalidRequestException(refreshTokenError.toString())
                "unauthorized_client" -> RefreshResponse.Failure.UnauthorizedClientException(refreshTokenError.toString())
                else -> RefreshResponse.Failure.UnknownException("Exception when calling token endpoint: $refreshTokenError", null)
            }
        } catch (exception: IOException) {
            RefreshResponse.Failure.NetworkFailure(exception)
        } catch (exception: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when performing token refresh: ${exception.message}", exception)
            RefreshResponse.Failure.UnknownException("Exception when performing token refresh: ${exception.message}", exception)
        }
    }

    fun startDeviceLogin(): StartDeviceLoginResponse {
        return try {
            val response = oidcClientAdapter.startDeviceLogin(clientId).execute()
            if (response.isSuccessful) {
                response.body() ?: StartDeviceLoginResponse.Failure.UnknownException("Successful authorize call has no body", null)
            } else {
                // A null errorBody turns into the text "null" through toString() before it is
                // parsed.
                val error = oidcErrorResponseMapper.fromJson(response.errorBody()?.string().toString())
                    ?: return StartDeviceLoginResponse.Failure.UnknownException("Can't map device authorize response", null)

                // Only invalid_client is singled out, and it is reported with the configured
                // clientId rather than the server's text.
                return when (error.error) {
                    "invalid_client" -> StartDeviceLoginResponse.Failure.InvalidClientId(clientId)
                    else -> StartDeviceLoginResponse.Failure.UnknownException("Unexpected error $error", null)
                }
            }
        } catch (exception: IOException) {
            StartDeviceLoginResponse.Failure.NetworkFailure(exception)
        } catch (exception: Exception) {
            // Unlike most methods here, unexpected exceptions are returned without being logged.
            StartDeviceLoginResponse.Failure.UnknownException("Unexpected exception when starting device login: ${exception.message}", exception)
        }
    }

    /**
     * Holds at most one list of cookies, and only for URLs whose encoded path contains "sso".
     */
    private class TicketCookieJar : CookieJar {
        private var cookies: List<Cookie>? = null

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // Each matching response replaces the whole stored list rather than merging into it.
            if (url.encodedPath.contains("sso")) {
                // Copies the list, so later changes to the list passed in do not alter what is
                // stored.
                this.cookies = ArrayList(cookies)
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // Before the first save the field is null, which is treated the same as an empty list.
            return if (url.encodedPath.contains("sso")) cookies ?: emptyList() else emptyList()
        }

        fun clearCookies() {
            // Leaves an empty list rather than null; loadForRequest treats both the same.
            cookies = ArrayList()
        }
    }
}
