/*
 * Runs the SDK's OIDC token lifecycle on top of a REST client. It covers login through code
 * exchange, non-interactive or device flows, refreshing, checking, migrating and logging out, and
 * keeps token storage, the SSO session list and the refresh and SSO backoffs in step. Tokens live
 * in the current client's storage repository, which success paths write and the invalid-grant,
 * invalid-token and logout paths clear. An optional second repository, holding an old client id's
 * tokens, is read only when the current one is empty. getValidTokens is the central read path that
 * getValidSessionInfo and handoverPipTokens build on, and client responses are translated case by
 * case into the service's own result types.
 */
package net.pellatix.pipoidcsdk.service.oidc

import android.util.Log

import java.io.IOException
import java.util.Date

import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse
import net.pellatix.pipoidcsdk.client.oidc.DevicePollResponse
import net.pellatix.pipoidcsdk.client.oidc.LogoutResponse
import net.pellatix.pipoidcsdk.client.oidc.NoInteractionLoginResponse
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.client.oidc.RefreshResponse
import net.pellatix.pipoidcsdk.client.oidc.StartDeviceLoginResponse
import net.pellatix.pipoidcsdk.client.ooas.GetAccountInfoResult
import net.pellatix.pipoidcsdk.client.ooas.OoasClient
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.repository.RefreshBackoffManager
import net.pellatix.pipoidcsdk.repository.RefreshBackoffResult
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.JwtTokenParser
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.TokenResponseException
import net.pellatix.pipoidcsdk.service.TokenState

/**
 * Service for coordinating the overall OIDC behaviour for the sdk.
 * Contains all shared OIDC logic and interactions between other services but does not perform any calls on its own
 * this is the responsibility of the different clients it can make use of.
 *
 */
class OidcService internal constructor(
    private val clientId: String,
    private val oidcClient: OidcRestClient,
    private val ssoSessionService: SsoSessionService,
    private val ssoBackoffManager: SsoBackoffManager,
    private val analyticsService: AnalyticsService,
    private val pipOidcTokensStorageRepository: PipOidcTokensStorageRepository,
    private val refreshBackoffManager: RefreshBackoffManager,
    private val jwtTokenParser: JwtTokenParser = JwtTokenParser(),
    private val oldClientIdPipOidcTokensStorageRepository: PipOidcTokensStorageRepository?
) {
    /**
     * Calls the [OidcRestClient.logout] to logout from the session and if successful will clear the current access token.
     *
     */
    private fun callLogout(accessToken: String): LogoutResult {
        // Storage is only cleared on a successful server logout. Network or unknown failures leave
        // the tokens in place, so a later logout call can retry with the same access token.
        return when (val logoutResponse = oidcClient.logout(accessToken = accessToken)) {
            is LogoutResponse.Success -> {
                // Local tokens are cleared before the SSO session is removed, but that removal is
                // keyed by the accessToken parameter rather than by stored state, so it still gets
                // the token after the clear.
                pipOidcTokensStorageRepository.clear()
                ssoSessionService.removeSsoSessionForToken(accessToken = accessToken)
                LogoutResult.Success.Ok
            }
            is LogoutResponse.Failure.NetworkFailure -> {
                LogoutResult.Failure.NetworkFailure(exception = logoutResponse.exception)
            }
            is LogoutResponse.Failure.UnknownException -> {
                LogoutResult.Failure.UnknownException(
                    message = logoutResponse.message,
                    exception = logoutResponse.exception
                )
            }
        }
    }

    /**
     * Tries to migrate tokens from the old client id to the current clientId.
     * 1. It looks if there are tokens in the storage for the old client id.
     * 2. If present it will perform a login using the old tokens to create a new session for the current clientId.
     * 3. If it is successful it will return [TokensResult.Success] and delete the tokens for the old client id.
     * 4. If there is no session it will delete the tokens for the old client id and return [TokensResult.Failure.NoValidTokens].
     * 5. Other failures are returned as the matching [TokensResult.Failure]; the tokens for the old client id are only
     *    deleted when the token exchange failed.
     */
    private fun migrateToNewClientIdIfOldClientIdHasTokens(): TokensResult? {
        // When the old-client repository is null or holds no tokens, the let block is skipped and
        // the method returns null. The old access and userinfo tokens are parsed only to recover
        // the session id and email, which let the CLIENT_CHANGE login target the existing session.
        oldClientIdPipOidcTokensStorageRepository?.load()?.let { loadedTokenSet ->
            val loginResult = nonInteractiveLogin(
                sdkLoginType = PipParameters.SdkLoginType.CLIENT_CHANGE,
                additionalQueryParameters = hashMapOf(),
                additionalHeaders = hashMapOf(),
                pipSession = PipSession(
                    sessionId = jwtTokenParser.getSessionIdFromToken(loadedTokenSet.accessToken),
                    email = jwtTokenParser.getEmailFromToken(loadedTokenSet.userinfoToken)
                )
            )
            // Network and unknown failures leave the old tokens stored, so the next getValidTokens
            // call finds the current storage still empty and tries the migration again. The
            // failure results carry the old tokens so callers still have them.
            return when (loginResult) {
                is NonInteractiveLoginResult.Success -> {
                    // A successful nonInteractiveLogin has already persisted the new tokens to the
                    // current client's storage through exchangeCodeForTokens, so only the old copy
                    // needs removing here.
                    oldClientIdPipOidcTokensStorageRepository.clear()
                    TokensResult.Success(
                        loginResult.accessToken,
                        loginResult.userinfoToken
                    )
                }
                is NonInteractiveLoginResult.Failure.NoSessionException -> {
                    // No session on the server means the old tokens cannot be migrated. They are
                    // dropped, and the caller sees the same result as having no tokens at all.
                    oldClientIdPipOidcTokensStorageRepository.clear()
                    TokensResult.Failure.NoValidTokens()
                }
                is NonInteractiveLoginResult.Failure.TokenExchangeFailedException -> {
                    // A failed code exchange also discards the old tokens, yet it is reported as
                    // an unknown exception that still carries them rather than as NoValidTokens.
                    oldClientIdPipOidcTokensStorageRepository.clear()
                    TokensResult.Failure.UnknownException(
                        loadedTokenSet.accessToken,
                        loadedTokenSet.userinfoToken,
                        loginResult.message,
                        loginResult.exception
                    )
                }
                is NonInteractiveLoginResult.Failure.NetworkFailure -> {
                    TokensResult.Failure.NetworkFailure(
                        loadedTokenSet.accessToken,
                        loadedTokenSet.userinfoToken,
                        loginResult.exception
                    )
                }
                is NonInteractiveLoginResult.Failure.UnknownException -> {
                    TokensResult.Failure.UnknownException(
                        loadedTokenSet.accessToken,
                        loadedTokenSet.userinfoToken,
                        loginResult.message,
                        loginResult.exception
                    )
                }
            }
        }
        // Null, as distinct from NoValidTokens, signals that there was nothing to migrate;
        // getValidTokens maps both to NoValidTokens.
        return null
    }

    /**
     *  Calls refresh on the [OidcRestClient] and update the stored tokens if it was a success.
     *
     */
    private fun refreshTokens(refreshToken: String): RefreshResult {
        // The backoff check comes before any network call, so while a backoff is active the
        // refresh token is not sent and the caller gets its expiry. Example: a network failure
        // sets a backoff, and a refresh tried before it expires returns RateLimitExceeded without
        // touching the client.
        val refreshBackoffResult = refreshBackoffManager.getRefreshBackoffStatus()
        if (refreshBackoffResult is RefreshBackoffResult.RefreshBackoff) {
            return RefreshResult.Failure.RateLimitExceeded(refreshBackoffResult.expiry)
        }

        // The refresh token is used as given and is not read from storage here, which is what lets
        // handoverPipTokens refresh with an externally supplied token.
        return when (val refreshResponse = oidcClient.refreshTokens(refreshToken = refreshToken)) {
            is RefreshResponse.Success -> {
                Log.d("PIPOIDC_MODULE", "successfully refreshed tokens. Saving new tokens to storage")
                // The SSO session is synchronised before the new tokens are persisted, using the
                // fresh access token to find or create its session.
                syncSsoSession(refreshResult = refreshResponse)
                pipOidcTokensStorageRepository.persist(
                    refreshResponse.accessToken,
                    refreshResponse.refreshToken,
                    refreshResponse.userinfoToken
                )
                // Only success and invalid grant clear the backoff. Network and unknown failures
                // set it, and the configuration-error branches below neither set nor clear it.
                refreshBackoffManager.clearRefreshBackoff()
                RefreshResult.Success(
                    accessToken = refreshResponse.accessToken,
                    userinfoToken = refreshResponse.userinfoToken
                )
            }
            is RefreshResponse.Failure.InvalidGrantException -> {
                Log.i(
                    "PIPOIDC_MODULE",
                    "Received invalid grant on token refresh. Clearing tokens and returning no valid access token."
                )
                // An invalid grant means the stored refresh token is unusable, so the tokens are
                // wiped and the next getValidTokens call finds empty storage.
                pipOidcTokensStorageRepository.clear()
                refreshBackoffManager.clearRefreshBackoff()
                RefreshResult.Failure.InvalidGrantException(message = refreshResponse.message)
            }
            is RefreshResponse.Failure.NetworkFailure -> {
                // setRefreshBackoff is called inside the log message template, so starting the
                // backoff depends on this log statement being evaluated. Its return value is what
                // the message shows as the retry time.
                Log.w(
                    "PIPOIDC_MODULE",
                    "Unable to fetch tokens due to a network failure. Try again after ${refreshBackoffManager.setRefreshBackoff()}"
                )
                RefreshResult.Failure.NetworkFailure(exception = refreshResponse.exception)
            }
            is RefreshResponse.Failure.InvalidClientException -> {
                // Client authentication, request and authorization failures keep the stored tokens
                // and start no backoff, so the next call tries the refresh again.
                Log.i(
                    "PIPOIDC_MODULE",
                    "Token refresh failed because client authentication failed. Check your configuration."
                )
                RefreshResult.Failure.InvalidClientException(message = refreshResponse.message)
            }
            is RefreshResponse.Failure.InvalidRequestException -> {
                Log.i(
                    "PIPOIDC_MODULE",
                    "Failed token call due to the request being invalid. Check your configuration."
                )
                RefreshResult.Failure.InvalidRequestException(message = refreshResponse.message)
            }
            is RefreshResponse.Failure.UnauthorizedClientException -> {
                Log.w(
                    "PIPOIDC_MODULE",
                    "This clientId is not authorized to use this authorization grant type."
                )
                RefreshResult.Failure.UnauthorizedClientException(message = refreshResponse.message)
            }
            is RefreshResponse.Failure.UnknownException -> {
                // As with network failures, the backoff is started from within the log message
                // template.
                Log.e(
                    "PIPOIDC_MODULE",
                    "Unexpected exception occurred while refreshing tokens. Try again after ${refreshBackoffManager.setRefreshBackoff()}",
                    refreshResponse.exception
                )
                RefreshResult.Failure.UnknownException(
                    refreshResponse.message,
                    exception = refreshResponse.exception
                )
            }
        }
    }

    /**
     * Sync the session with the account manager if it has changed or is new.
     *
     */
    private fun syncSsoSession(refreshResult: RefreshResponse.Success) {
        // A non-null lookup means the refreshed access token belongs to a session the SSO service
        // already knows. Null means the refresh produced a session that still has to be
        // registered.
        val ssoSession = ssoSessionService.getSsoSessionForToken(refreshResult.accessToken)
        if (ssoSession == null) {
            Log.d("PIPOIDC_MODULE", "Refresh result has new session, need to retrieve email address")
            // The account info call uses a newly built OoasClient rather than an injected
            // collaborator. Its success result is what addSession stores with the session id.
            when (val accountInfoResult =
                OoasClient().getAccountInfo(accessToken = refreshResult.accessToken)) {
                is GetAccountInfoResult.Success -> {
                    // The session id comes from the new access token, and a newly built parser is
                    // used rather than the injected jwtTokenParser.
                    val sessionId = JwtTokenParser().getSessionIdFromToken(refreshResult.accessToken)
                    Log.d(
                        "PIPOIDC_MODULE",
                        "Email address successfully retrieved, storing refresh result as sharable session"
                    )
                    ssoSessionService.addSession(sessionId, accountInfoResult)
                }
                else -> {
                    // A failed account info fetch only logs. The refresh itself still succeeds,
                    // and the caller persists its tokens.
                    Log.e(
                        "PIPOIDC_MODULE",
                        "Unable to store refresh result in session because no email could be retrieved $accountInfoResult"
                    )
                }
            }
        } else {
            Log.d("PIPOIDC_MODULE", "Refresh result has same session as stored")
        }
    }

    /**
     * Exchange the provided authorization code for tokens using the [OidcRestClient.exchangeCodeForTokens] and if successful
     * persists the tokens in the [PipOidcTokensStorageRepository] and add the session to [SsoSessionService].
     * Publishes a login type event to analytics on success.
     *
     */
    fun exchangeCodeForTokens(
        code: String,
        codeVerifier: String,
        redirectUri: String
    ): CodeExchangeResult {
        // Only the success branch changes state. Both failure branches return without touching
        // storage, the SSO backoff or sessions.
        return when (val response = oidcClient.exchangeCodeForTokens(
            code = code,
            codeVerifier = codeVerifier,
            redirectUri = redirectUri
        )) {
            is CodeExchangeResponse.Success -> {
                Log.d(
                    "PIPOIDC_MODULE",
                    "Successfully exchanged code for tokens"
                )
                // On success the steps run in order: analytics event, SSO backoff reset, userinfo
                // parse, SSO session registration, then persisting the tokens. If a step throws,
                // the later ones do not run; when called from nonInteractiveLogin, the generic
                // catch turns such an exception into UnknownException.
                analyticsService.publishLoginTypeEvent(
                    response,
                    clientId
                )
                ssoBackoffManager.resetSsoBackoff()
                // The userinfo is parsed once and reused both for the SSO session and in the
                // returned result.
                val userinfo = jwtTokenParser.parseUserinfoToken(response.userinfoToken)
                ssoSessionService.addSession(response.accessToken, userinfo)
                pipOidcTokensStorageRepository.persist(
                    response.accessToken,
                    response.refreshToken,
                    response.userinfoToken
                )

                // Among the results built in this class, only this one carries the refresh token;
                // the others expose just the access and userinfo tokens.
                CodeExchangeResult.Success(
                    accessToken = response.accessToken,
                    refreshToken = response.refreshToken,
                    userinfoToken = response.userinfoToken,
                    userinfo = userinfo
                )
            }
            is CodeExchangeResponse.Failure.NetworkFailure -> {
                CodeExchangeResult.Failure.NetworkFailure(exception = response.exception)
            }
            is CodeExchangeResponse.Failure.UnknownException -> {
                CodeExchangeResult.Failure.UnknownException(
                    message = response.message,
                    exception = response.exception
                )
            }
        }
    }

    /**
     *
     *  Retrieve the current access token and return the [AccessTokenState] object that corresponds to its state.
     *
     */
    fun getAccessTokenState(): AccessTokenState {
        val accessTokenState: AccessTokenState
        // Unlike getValidTokens, this only inspects state. It never refreshes or migrates, and it
        // checks only the access token, not the userinfo token.
        val tokens = pipOidcTokensStorageRepository.load()

        if (tokens == null) {
            Log.d("PIPOIDC_MODULE", "No access token in storage for currentClientId.")

            // Old-client tokens are reported as expired at the current time rather than as absent,
            // with userinfo taken from the old userinfo token. The migration itself happens only
            // in getValidTokens.
            val oldClientIdTokens = oldClientIdPipOidcTokensStorageRepository?.load()

            if (oldClientIdTokens != null) {
                Log.d("PIPOIDC_MODULE", "Found tokens for the old client Id. returning with expired.")
                return AccessTokenState.Expired(
                    Date(),
                    jwtTokenParser.parseUserinfoToken(oldClientIdTokens.userinfoToken)
                )
            }

            Log.d("PIPOIDC_MODULE", "Returning no access token")
            return AccessTokenState.NoAccessToken
        }

        // Example: a stored access token whose expiry has passed maps to EXPIRED, and the result
        // carries that expiry time plus the parsed userinfo. The tokens stay in storage for a
        // later refresh.
        val signedTokenState = jwtTokenParser.getSignedTokenState(tokens.accessToken)
        accessTokenState = when (signedTokenState) {
            TokenState.VALID -> {
                Log.d("PIPOIDC_MODULE", "Valid access token found.")
                AccessTokenState.Valid(
                    jwtTokenParser.parseUserinfoToken(tokens.userinfoToken)
                )
            }

            TokenState.EXPIRED -> {
                Log.d("PIPOIDC_MODULE", "Expired access token found.")
                AccessTokenState.Expired(
                    jwtTokenParser.getExpirationTimeFromToken(tokens.accessToken),
                    jwtTokenParser.parseUserinfoToken(tokens.userinfoToken)
                )
            }

            // An invalid access token is the only case here that changes storage. Everything is
            // cleared, so later calls see no tokens.
            TokenState.INVALID -> {
                Log.e(
                    "PIPOIDC_MODULE",
                    "Invalid access token in storage. Clearing all token and returning no Valid access token."
                )
                pipOidcTokensStorageRepository.clear()
                AccessTokenState.NoAccessToken
            }
        }
        return accessTokenState
    }

    /**
     * Maps the list of [PipSession] on the [OidcRestClient.checkSessions] endpoint that receives and returns a list of sessionIds
     * Will use the resulting list of sessionIds to filter the original list of [PipSession] before removing them from ssoSessionService,
     * returning a list of active sessions.
     */
    fun getActiveSessions(sessions: List<PipSession>): List<PipSession> {
        // An empty list returns early, so the session check endpoint is never called with no ids.
        if (sessions.isEmpty()) {
            return sessions
        }

        // Example: sessions A, B and C, with the server reporting A and C active. B is removed
        // from the SSO service and A and C are returned. Matching is by session id only, so
        // entries sharing an id are kept or removed together.
        val activeSessions = oidcClient.checkSessions(sessions.map { it.sessionId })
        sessions.filterNot { activeSessions.contains(it.sessionId) }.forEach {
            ssoSessionService.removeSession(it)
        }
        // Filtering keeps the input order and the original objects. Ids returned by the server
        // that are not in the input are ignored.
        return sessions.filter { activeSessions.contains(it.sessionId) }
    }

    /**
     * Calls [getValidTokens] and retrieves the userinfo from the tokens.
     *
     */
    fun getValidSessionInfo(): ValidSessionResult {
        // Failure results from getValidTokens that carry tokens still have their userinfo parsed,
        // so callers get user details even when the refresh could not complete.
        return when (val result = getValidTokens()) {
            is TokensResult.Success -> {
                Log.d("PIPOIDC_MODULE", "Retrieved a valid access token and refresh token.")
                val userinfo = jwtTokenParser.parseUserinfoToken(result.userinfoToken)
                ValidSessionResult.Success(
                    accessToken = result.accessToken,
                    userinfoToken = result.userinfoToken,
                    userinfo = userinfo
                )
            }
            is TokensResult.Failure.NoValidTokens -> {
                // NoValidTokens covers empty storage with nothing to migrate, invalid tokens, an
                // invalid grant and a migration whose session is gone, all reported as not logged
                // in.
                Log.i("PIPOIDC_MODULE", "No valid access token found")
                ValidSessionResult.Failure.NotLoggedIn()
            }
            is TokensResult.Failure.RateLimitExceeded -> {
                Log.i("PIPOIDC_MODULE", "Rate limit exceeded until ${result.backoffUntil}")
                ValidSessionResult.Failure.RateLimitExceeded(result.backoffUntil)
            }
            is TokensResult.Failure.NetworkFailure -> {
                Log.w(
                    "PIPOIDC_MODULE",
                    "Unable to fetch access token due to a network failure. Try again later."
                )
                val userinfo = jwtTokenParser.parseUserinfoToken(result.userinfoToken)
                ValidSessionResult.Failure.NetworkFailure(
                    accessToken = result.accessToken,
                    userinfoToken = result.userinfoToken,
                    userinfo = userinfo,
                    exception = result.exception
                )
            }
            is TokensResult.Failure.UnknownException -> {
                Log.e(
                    "PIPOIDC_MODULE",
                    "Unexpected exception occurred when fetching userinfo we building a valid session.",
                    result.exception
                )
                val userinfo = jwtTokenParser.parseUserinfoToken(result.userinfoToken)
                ValidSessionResult.Failure.UnknownException(
                    accessToken = result.accessToken,
                    userinfoToken = result.userinfoToken,
                    userinfo = userinfo,
                    message = result.message,
                    exception = result.exception
                )
            }
        }
    }

    /**
     * Get the current tokens from the [pipOidcTokensStorageRepository].
     * If there are no tokens it will try to migrate the tokens of the old client id, else return [TokensResult.Failure.NoValidTokens].
     * If the access token is invalid it will delete the tokens locally and return a [TokensResult.Failure.NoValidTokens]
     * If only the access token is expired it will perform a token refresh.
     * If refresh fails or is invalid it will return [TokensResult.Failure.NoValidTokens] and purge the session tokens.
     * If refresh returns any other error it will be passed through and returned.
     */
    fun getValidTokens(): TokensResult {
        // Every branch returns. Only the final line returns tokens straight from storage without a
        // network call.
        val tokens = pipOidcTokensStorageRepository.load()

        if (tokens == null) {
            Log.d("PIPOIDC_MODULE", "No access token in storage for currentClientId.")
            // Migration results pass through unchanged, except that both NoValidTokens and null
            // (no old tokens found) become a new NoValidTokens.
            return when (val response = migrateToNewClientIdIfOldClientIdHasTokens()) {
                is TokensResult.Success,
                is TokensResult.Failure.NetworkFailure,
                is TokensResult.Failure.UnknownException,
                is TokensResult.Failure.RateLimitExceeded -> {
                    response
                }
                is TokensResult.Failure.NoValidTokens -> {
                    TokensResult.Failure.NoValidTokens()
                }
                null -> {
                    TokensResult.Failure.NoValidTokens()
                }
            }
        }

        // Both tokens are checked, and INVALID on either takes priority over EXPIRED. Example: an
        // EXPIRED access token with an INVALID userinfo token clears storage instead of
        // refreshing, while a VALID access token with an EXPIRED userinfo token triggers a
        // refresh.
        val accessTokenState = jwtTokenParser.getSignedTokenState(tokens.accessToken)
        val userinfoTokenState = jwtTokenParser.getSignedTokenState(tokens.userinfoToken)
        if (accessTokenState == TokenState.INVALID || userinfoTokenState == TokenState.INVALID) {
            Log.e(
                "PIPOIDC_MODULE",
                "Invalid access token in storage. Clearing all token and returning no Valid access token."
            )
            pipOidcTokensStorageRepository.clear()
            return TokensResult.Failure.NoValidTokens()
        } else if (accessTokenState == TokenState.EXPIRED || userinfoTokenState == TokenState.EXPIRED) {
            Log.i(
                "PIPOIDC_MODULE",
                "Expired tokens in storage. Attempting token refresh."
            )
            // The stored refresh token is used even though only expiry was checked. Failures other
            // than invalid grant and rate limit return the old, possibly expired, stored tokens.
            return when (val refreshResponse = refreshTokens(tokens.refreshToken)) {
                is RefreshResult.Failure.InvalidClientException,
                is RefreshResult.Failure.InvalidRequestException,
                is RefreshResult.Failure.UnauthorizedClientException -> {
                    // Client configuration refresh errors are folded into UnknownException, with
                    // the stored tokens attached.
                    TokensResult.Failure.UnknownException(
                        tokens.accessToken,
                        tokens.userinfoToken,
                        refreshResponse.message,
                        refreshResponse.exception
                    )
                }
                is RefreshResult.Failure.RateLimitExceeded -> {
                    TokensResult.Failure.RateLimitExceeded(refreshResponse.backoffUntil)
                }
                is RefreshResult.Failure.InvalidGrantException -> {
                    // refreshTokens has already cleared storage on an invalid grant, so nothing is
                    // cleared here.
                    TokensResult.Failure.NoValidTokens()
                }
                is RefreshResult.Success -> {
                    // On success, refreshTokens has already persisted the new tokens and synced
                    // the SSO session.
                    TokensResult.Success(
                        accessToken = refreshResponse.accessToken,
                        userinfoToken = refreshResponse.userinfoToken
                    )
                }
                is RefreshResult.Failure.NetworkFailure -> {
                    TokensResult.Failure.NetworkFailure(
                        tokens.accessToken,
                        tokens.userinfoToken,
                        refreshResponse.exception
                    )
                }
                is RefreshResult.Failure.UnknownException -> {
                    TokensResult.Failure.UnknownException(
                        tokens.accessToken,
                        tokens.userinfoToken,
                        refreshResponse.message,
                        refreshResponse.exception
                    )
                }
            }
        }
        // Reached only when both tokens are VALID.
        Log.d("PIPOIDC_MODULE", "Returning tokens from storage.")
        return TokensResult.Success(tokens.accessToken, tokens.userinfoToken)
    }

    /**
     * This call is used to perform handover of authentication procedure from the PIP platform (app/cookie based) into the tokens managed by the sdk.
     * If there are already valid tokens stored those are returned instead of continuing the refresh with the old refreshtoken provided.
     * Otherwise a token refresh is performed with the old refreshtoken and the resulting tokens are stored.
     *
     */
    fun handoverPipTokens(oldRefreshToken: String): RefreshResult {
        // getValidTokens may itself migrate or refresh the SDK's own tokens. Only when that fails
        // in any way, including rate limit or network failure, is the handed-over refresh token
        // used.
        return when (val tokensResult = getValidTokens()) {
            is TokensResult.Success -> {
                Log.d(
                    "PIPOIDC_MODULE",
                    "The SDK already manages valid tokens and should ignore this handover of the (old?) refreshToken."
                )
                RefreshResult.Success(
                    accessToken = tokensResult.accessToken,
                    userinfoToken = tokensResult.userinfoToken
                )
            }
            else -> {
                // refreshTokens applies the same backoff check. On success it persists the tokens
                // obtained from the old refresh token as the SDK's own, and it clears storage if
                // that token gets an invalid grant.
                this.refreshTokens(refreshToken = oldRefreshToken)
            }
        }

    }

    /**
     * Performs a non interactive [nonInteractiveLogin] with the PipSession and interprets it into the relevant [SsoLoginResult].
     *
     */
    fun loginPipSession(pipSession: PipSession): SsoLoginResult {
        // An APP_TO_APP login with no extra query parameters or headers that targets the given
        // session's id. Each failure case maps one to one onto SsoLoginResult.
        return when (val result = nonInteractiveLogin(
            sdkLoginType = PipParameters.SdkLoginType.APP_TO_APP,
            additionalQueryParameters = hashMapOf(),
            additionalHeaders = hashMapOf(),
            pipSession = pipSession
        )) {
            is NonInteractiveLoginResult.Success -> {
                SsoLoginResult.Success(result.accessToken, result.userinfoToken, result.userinfo)
            }
            is NonInteractiveLoginResult.Failure.NetworkFailure -> {
                SsoLoginResult.Failure.NetworkFailure(result.exception)
            }
            is NonInteractiveLoginResult.Failure.NoSessionException -> {
                SsoLoginResult.Failure.NoSessionException(result.message)
            }
            is NonInteractiveLoginResult.Failure.TokenExchangeFailedException -> {
                SsoLoginResult.Failure.TokenExchangeFailedException(result.message, result.exception)
            }
            is NonInteractiveLoginResult.Failure.UnknownException -> {
                SsoLoginResult.Failure.UnknownException(result.message, result.exception)
            }
        }
    }

    /**
     * Retrieves the current access token from storage and performs a [callLogout] with this accesstoken.
     * If we don't have an accesstoken returns a [LogoutResult.Success.NotLoggedIn].
     *
     */
    fun logout(): LogoutResult {
        // Only the stored access token is sent to the server. With empty storage there is no
        // network call at all.
        val tokens = pipOidcTokensStorageRepository.load()

        return if (tokens != null) {
            this.callLogout(accessToken = tokens.accessToken)
        } else {
            LogoutResult.Success.NotLoggedIn
        }
    }

    /**
     * Starts a non interactive login using a new [PkceData] as code challenge and verifier.
     * If a [PipSession] was supplied its session id is passed along to start the login in that specific session.
     * Then call the [OidcRestClient.nonInteractiveLogin] to start the nonInteractive nativeLogin.
     * If this successful we should receive a code which we can use to exchange tokens.
     * If successful we return the tokens else an failure.
     */
    @Throws
    fun nonInteractiveLogin(
        sdkLoginType: PipParameters.SdkLoginType,
        additionalQueryParameters: HashMap<String, String>,
        additionalHeaders: HashMap<String, String>,
        pipSession: PipSession?
    ): NonInteractiveLoginResult {
        // The PKCE pair is created outside the try block, so an exception from its construction is
        // not mapped to a result. The same instance supplies both the challenge sent with the
        // login and the verifier sent with the code exchange, as PKCE requires them to match.
        val pkce = PkceData()

        try {
            // The same callback URI goes to the login call and, as a string, to the code exchange
            // as redirectUri, so both requests name the same redirect.
            val callbackUri = CallbackUri(clientId = clientId)

            when (val loginResult =
                oidcClient.nonInteractiveLogin(
                    codeChallenge = pkce.challenge,
                    additionalQueryParameters = additionalQueryParameters,
                    additionalHeaders = additionalHeaders,
                    callbackUri = callbackUri,
                    sdkLoginType = sdkLoginType,
                    appToAppSessionId = pipSession?.sessionId
                )) {
                is NoInteractionLoginResponse.Success -> {
                    // exchangeCodeForTokens persists the tokens, registers the SSO session and
                    // publishes analytics, so a successful non-interactive login leaves the SDK
                    // logged in without further calls.
                    when (val result = exchangeCodeForTokens(
                        code = loginResult.code,
                        codeVerifier = pkce.verifier,
                        redirectUri = callbackUri.toString()
                    )) {
                        is CodeExchangeResult.Success -> {
                            Log.d("PIPOIDC_MODULE", "Successful login with non interactive login")
                            return NonInteractiveLoginResult.Success(
                                accessToken = result.accessToken,
                                userinfoToken = result.userinfoToken,
                                userinfo = result.userinfo
                            )
                        }
                        is CodeExchangeResult.Failure.NetworkFailure -> {
                            Log.w(
                                "PIPOIDC_MODULE",
                                "Unable to do code exchange after non interactive login due to a network failure. Try again later."
                            )
                            return NonInteractiveLoginResult.Failure.NetworkFailure(result.exception)
                        }
                        is CodeExchangeResult.Failure.UnknownException -> {
                            // An unknown failure in the code exchange is reported as
                            // TokenExchangeFailedException, which keeps it apart from an unknown
                            // failure of the login call itself.
                            Log.e(
                                "PIPOIDC_MODULE",
                                "Unexpected exception occurred on code exchange after non interactive login.",
                                result.exception
                            )
                            return NonInteractiveLoginResult.Failure.TokenExchangeFailedException(
                                message = result.message,
                                exception = result.exception
                            )
                        }
                    }
                }
                is NoInteractionLoginResponse.Failure.NoSessionException -> {
                    Log.i(
                        "PIPOIDC_MODULE",
                        "Non interactive login returned that there is no session."
                    )
                    // When the login targeted a specific session and the server reports no
                    // session, that session is removed from the SSO service. Without a pipSession
                    // there is nothing to remove.
                    if (pipSession != null) {
                        Log.i(
                            "PIPOIDC_MODULE",
                            "Removing session from the account manager."
                        )
                        ssoSessionService.removeSession(pipSession)
                    }
                    return NonInteractiveLoginResult.Failure.NoSessionException(
                        message = loginResult.errorDescription
                    )
                }
                is NoInteractionLoginResponse.Failure.NetworkFailure -> {
                    Log.w(
                        "PIPOIDC_MODULE",
                        "Unable to do non interactive login due to a network failure. Try again later."
                    )
                    return NonInteractiveLoginResult.Failure.NetworkFailure(loginResult.exception)
                }
                is NoInteractionLoginResponse.Failure.UnknownException -> {
                    Log.e(
                        "PIPOIDC_MODULE",
                        "Unexpected exception occurred calling non interactive login.",
                        loginResult.exception
                    )
                    return NonInteractiveLoginResult.Failure.UnknownException(
                        message = loginResult.message,
                        exception = loginResult.exception
                    )
                }
            }
        } catch (e: IOException) {
            // The catch order matters: IOException and TokenResponseException come before the
            // general Exception, which would otherwise absorb them. IO problems are reported as
            // network failures.
            Log.e(
                "PIPOIDC_MODULE",
                "Exception when performing non interactive nativeLogin: ${e.message}",
                e
            )
            return NonInteractiveLoginResult.Failure.NetworkFailure(exception = e)
        } catch (e: TokenResponseException) {
            Log.e(
                "PIPOIDC_MODULE",
                "Exception when performing non interactive nativeLogin: ${e.message}",
                e
            )
            // A TokenResponseException is reported as no session, with its message converted to
            // text, so a null message becomes the string null.
            return NonInteractiveLoginResult.Failure.NoSessionException(
                message = e.message.toString()
            )
        } catch (e: Exception) {
            Log.e(
                "PIPOIDC_MODULE",
                "Exception when performing non interactive nativeLogin: ${e.message}",
                e
            )
            // Any other exception, including one thrown inside exchangeCodeForTokens after the
            // network call, ends here. Steps that already ran, such as the analytics event, are
            // not undone.
            return NonInteractiveLoginResult.Failure.UnknownException(
                message = "Exception when performing non interactive login: ${e.message}",
                exception = e
            )
        }

    }

    /**
     * Uses the device code from parameter to call [OidcRestClient.pollDeviceLogin] and will interpret the result
     * and persist tokens locally on success.
     *
     */
    fun pollDeviceLogin(deviceCode: String): DeviceLoginResult {
        // Each poll response maps onto one result. Only success changes state: it persists the
        // tokens but, unlike exchangeCodeForTokens, registers no SSO session and publishes no
        // analytics event.
        return when (val response = oidcClient.pollDeviceLogin(deviceCode = deviceCode)) {
            is DevicePollResponse.Success -> {
                pipOidcTokensStorageRepository.persist(
                    response.accessToken,
                    response.refreshToken,
                    response.userinfoToken
                )
                DeviceLoginResult.Success(
                    response.accessToken,
                    response.userinfoToken,
                    jwtTokenParser.parseUserinfoToken(response.userinfoToken)
                )
            }
            is DevicePollResponse.DeviceContinue.AuthorizationPending -> {
                // Pending and slow-down are non-terminal device-flow answers: polling again with
                // the same device code can still succeed.
                DeviceLoginResult.Continue.AuthorizationPending
            }
            is DevicePollResponse.DeviceContinue.SlowDown -> {
                DeviceLoginResult.Continue.SlowDown
            }
            is DevicePollResponse.Failure.AccessDenied -> {
                // Access denied and expired token are terminal for this device code, and nothing
                // is stored.
                DeviceLoginResult.Failure.AccessDenied()
            }
            is DevicePollResponse.Failure.ExpiredToken -> {
                DeviceLoginResult.Failure.ExpiredToken()
            }
            is DevicePollResponse.Failure.NetworkFailure -> {
                DeviceLoginResult.Failure.NetworkFailure(response.exception)
            }
            is DevicePollResponse.Failure.UnknownException -> {
                DeviceLoginResult.Failure.UnknownException(response.message, response.exception)
            }
        }
    }

    /**
     * Uses [OidcRestClient.startDeviceLogin] to start a device nativeLogin and returns the result.
     *
     */
    fun startDeviceLogin(): StartDeviceLoginResult {
        // Nothing is stored or cleared here: the success response is wrapped as is, and tokens
        // only arrive through pollDeviceLogin.
        return when (val response = oidcClient.startDeviceLogin()) {
            is StartDeviceLoginResponse.Success -> {
                StartDeviceLoginResult.Success(response)
            }
            is StartDeviceLoginResponse.Failure.InvalidClientId -> {
                StartDeviceLoginResult.Failure.InvalidClientId(response.clientId)
            }
            is StartDeviceLoginResponse.Failure.NetworkFailure -> {
                StartDeviceLoginResult.Failure.NetworkFailure(response.exception)
            }
            is StartDeviceLoginResponse.Failure.UnknownException -> {
                StartDeviceLoginResult.Failure.UnknownException(response.message, response.exception)
            }
        }
    }

}
