/*
 * Tracks a login screen's status in a StateFlow that the UI observes. On creation it asks the
 * repository to validate the session. login() collects the repository's login event flow and maps
 * its start, success, cancel, failure and thrown errors onto LoginStatus values. The state starts
 * at LOADING and only the private setters change it.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvafen.core.model.data.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.model.LoginResult

class LoginViewModel(
    val authTokenManager: AuthRepository,
) : ViewModel() {

    private val _uiState: MutableStateFlow<LoginStatus> = MutableStateFlow(LoginStatus.LOADING)
    val uiState: StateFlow<LoginStatus> = _uiState.asStateFlow()

    init {
        // This runs in viewModelScope, so clearing the view model cancels it, and its result never
        // changes uiState.
        viewModelScope.launch {
            authTokenManager.validateSession()
        }
    }

    /**
     * Delegates straight to the repository's logout and leaves uiState unchanged.
     */
    fun completeLogin() = authTokenManager.logout()

    fun trackAnalytics(analyticsEvent: AnalyticsEvent) =
        authTokenManager.trackAnalytics(analyticsEvent)

    fun login(
        activity: Activity,
        appBack: Boolean,
        loginDrivers: LoginDrivers?,
    ) {
        // The flow is collected in its own scope on Main rather than viewModelScope, so clearing
        // the view model does not stop it, and each call starts a new collection.
        authTokenManager.login(activity, appBack, loginDrivers)
            .onStart {
                // onStart runs before the first upstream event, so observers see CHROME_TAB_SHOWN
                // before any result.
                setChromeTabShown()
            }
            .onEach { event ->
                when (event) {
                    is PipOidcSessionManager.LoginResultEvent -> {
                        val loginResult = event.loginResult

                        when (loginResult) {
                            is LoginResult.Success -> {
                                setLoginSucceeded()
                            }

                            is LoginResult.Failure.LoginCanceled -> {
                                // A when takes its first matching branch, so a cancel is caught
                                // here as aborted before the broader Failure branch below.
                                setLoginAborted()
                            }

                            is LoginResult.Failure -> {
                                setLoginFailed()
                            }
                        }
                    }
                }
            }
            .catch {
                // Any exception thrown upstream ends the collection and is reported as a plain
                // failure.
                setLoginFailed()
            }
            .launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main))
    }

    private fun setLoginAborted() {
        _uiState.value = LoginStatus.LOGIN_ABORTED
    }

    private fun setLoginFailed() {
        _uiState.value = LoginStatus.LOGIN_FAILED
    }

    private fun setChromeTabShown() {
        _uiState.value = LoginStatus.CHROME_TAB_SHOWN
    }

    private fun setLoginSucceeded() {
        _uiState.value = LoginStatus.LOGIN_SUCCEED
    }

    companion object {
        enum class LoginStatus {
            LOADING,
            LOGIN_SUCCEED,
            LOGIN_FAILED,
            LOGIN_ABORTED,
            CHROME_TAB_SHOWN,
        }
    }
}
