/*
 * Wraps a PipOidcSessionManager so that login, session validation and logout results all end up in
 * one shared authentication state. Login flows and validateSession copy tokens and user details in
 * through updateAuthState, while a successful logout or an invalid grant resets them through
 * clearSession. The state and the analytics, error and logout channels live in the companion
 * object, so every instance writes to, and every collector reads from, the same streams. Channels
 * are fed with trySend, which never suspends the caller.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import auth.viewmodel.OptInSource
import com.drasalor.auth.authentication.PipOidcSessionManager.AuthOutcome
import com.drasalor.auth.authentication.PipOidcSessionManager.AuthSuccess
import com.drasalor.auth.authentication.PipOidcSessionManager.LoginEvent
import com.drasalor.auth.authentication.PipOidcSessionManager.LoginResultEvent
import com.drasalor.auth.authentication.PipOidcSessionManager.NewLoginRequest
import com.zenvafen.core.model.data.AnalyticsEvent
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult

/**
 * The default session manager reports analytics through a callback that stringifies the key, casts
 * the payload to a string-keyed map and pushes it into the shared analytics channel.
 */
class AuthRepository(
    private val context: Context,
    private val tracker: OptInSource?,
    private val identityManager: PipOidcSessionManager = PipOidcSessionManager(
        context = context,
        logoProvider = tracker,
        didEmitAnalyticsEvent = { key, payload ->
            @Suppress("UNCHECKED_CAST")
            analyticsEvents.trySend(AnalyticsEvent(key.toString(), payload as Map<String, Any?>))
        }
    )
) {

    // Carries the account id (sub), which is read before the session is cleared.
    private class InvalidGrantException(message: String?): Exception(message)

    companion object {
        private val mutableAuthState = MutableStateFlow(AuthenticationInfo.createEmpty())

        val authState: StateFlow<AuthenticationInfo>
            get() = mutableAuthState

        private val analyticsEvents = Channel<AnalyticsEvent>(
            capacity = Channel.BUFFERED
        )

        /**
         * receiveAsFlow hands each event to only one collector, so several collectors split the
         * events between them rather than each getting a copy.
         */
        val analyticsFlow = analyticsEvents.receiveAsFlow()

        private val errors = Channel<Throwable>(
            capacity = Channel.BUFFERED
        )

        val errorFlow = errors.receiveAsFlow()

        private val logoutEvents = Channel<Unit>(
            capacity = Channel.BUFFERED,
        )

        val logoutFlow = logoutEvents.receiveAsFlow()
    }

    // Only signals logoutFlow; unlike the suspending overload, it neither calls the session
    // manager nor clears authState.
    fun logout() = logoutEvents.trySend(Unit)

    suspend fun restoreSession() = identityManager.fetchAccessToken()
    suspend fun refreshSession() = identityManager.fetchUserinfoToken()

    /**
     * Whether the user has a valid session.
     */
    fun hasValidSession() = identityManager.isLoggedIn()

    /**
     * Log out the user.
     */
    suspend fun logout(context: Activity, forceRefresh: Boolean) {
       // Only Success clears the local state; a failure forwards its exception if it has one, and
       // a user cancel leaves the session as it was.
       when (
           val result = identityManager.logout(
               activity = context,
               dark = forceRefresh,
           )
       ) {
           is LogoutResult.Success -> clearSession()
           is LogoutResult.Failure -> result.exception?.let(::sendError)
           is LogoutResult.CanceledByUser -> {}
       }
    }

    /**
     * Report an analytics event.
     */
    fun trackAnalytics(analyticsEvent: AnalyticsEvent) =
        analyticsEvents.trySend(analyticsEvent)

    fun login(
        activity: Activity,
        forceRefresh: Boolean,
        loginDrivers: LoginDrivers?,
    ): Flow<LoginEvent> {
        // The returned flow is cold: nothing runs until it is collected, and every event passes
        // through unchanged after the side effect below.
        return identityManager.loginFlow(
            activity = activity,
            dark = forceRefresh,
            additionalParams = loginDrivers?.toQueryMap(),
        ).onEach {
            // Only a successful login result updates the state; other events and failed results
            // are left to the collector.
            if (it is LoginResultEvent && (it.loginResult is LoginResult.Success)) {
                with(it.loginResult) {
                    updateAuthState(
                        accessToken = accessToken,
                        userinfoToken = userinfoToken,
                        userinfo = userinfo,
                    )
                }
            }
        }
    }

    fun loginWithFragment(activity: FragmentActivity, forceRefresh: Boolean): Flow<AuthOutcome> {
        return identityManager.ssoLoginFlow(activity = activity, dark = forceRefresh)
            .onEach {
                // A NewLoginRequest runs a full logout first, suspending the flow until that
                // finishes.
                when (it) {
                is NewLoginRequest -> logout(activity, forceRefresh)
                is AuthSuccess -> {
                    with(it) {
                        updateAuthState(
                            accessToken = accessToken,
                            userinfoToken = userinfoToken,
                            userinfo = userinfo,
                        )
                    }
                }
            }
        }
    }

    // Runs on the IO dispatcher and returns whatever the chosen branch produced, typed as Any?.
    suspend fun validateSession(): Any? = withContext(Dispatchers.IO) {
        when (val result = identityManager.getValidSession()) {
            is ValidSessionResult.Success -> {
                with(result) {
                    updateAuthState(
                        accessToken = accessToken,
                        userinfoToken = userinfoToken,
                        userinfo = userinfo,
                    )
                }
            }
            is ValidSessionResult.Failure -> {
                // Order matters: both the analytics event and the exception read sub from
                // authState, which clearSession then sets to null. Other failures leave the state
                // untouched.
                if (result.errorCode == OidcErrorCode.INVALID_GRANT) {
                    trackInvalidGrant()

                    sendError(InvalidGrantException(authState.value.sub))
                    clearSession()
                } else {
                    result.exception?.let(::sendError)
                }
            }
        }
    }

    private fun clearSession() {
        // Only the session fields are reset; any other AuthenticationInfo fields keep their
        // current values.
        mutableAuthState.update { currentState ->
            currentState.copy(
                sessionToken = null,
                accessToken = null,
                sub = null,
                name = null,
                email = null,
                isLoggedIn = false,
            )
        }
    }

    private fun sendError(error: Throwable) = errors.trySend(error)

    private fun trackInvalidGrant() {
        // Uses the default locale and time zone; if formatting throws, the stack trace is printed
        // and the event is still sent.
        val timestamp = try {
            DateFormat.getDateTimeInstance().format(Calendar.getInstance().time)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        analyticsEvents.trySend(
            AnalyticsEvent(
                name = "INVALID_GRANT",
                parameters = hashMapOf(
                    "accountId" to authState.value.sub,
                    "timeStamp" to timestamp
                )
            )
        )
    }

    private fun formatDisplayName(userinfo: Userinfo): String? {
        // Null only when both names are null. First name "Ada" with no last name builds "Ada " and
        // trims to "Ada"; two empty names give an empty, non-null string.
        return if (userinfo.firstName != null || userinfo.lastName != null) {
            "${userinfo.firstName.orEmpty()} ${userinfo.lastName.orEmpty()}".trim()
        } else {
            null
        }
    }

    // The userinfo token is stored as sessionToken. isLoggedIn is taken from the session manager
    // rather than set to true, and update may rerun this lambda under contention.
    private fun updateAuthState(
        accessToken: String?,
        userinfoToken: String?,
        userinfo: Userinfo,
    ) =
        mutableAuthState.update { currentState ->
            currentState.copy(
                sessionToken = userinfoToken,
                accessToken = accessToken,
                sub = userinfo.accountId,
                name = formatDisplayName(userinfo),
                email = userinfo.email,
                isLoggedIn = hasValidSession(),
            )
        }
}
