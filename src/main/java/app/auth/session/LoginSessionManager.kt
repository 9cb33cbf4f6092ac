/*
 * Builds and starts the login screen, suspends callers until a login finishes, and, from
 * construction on, routes the shared repository's analytics, error and logout streams to analytics
 * logging, crash reporting and onboarding navigation. Session work such as restore, refresh,
 * validation and logout goes to a per-instance repository that is created on first use. Reads of
 * email, name and login state come from the shared `AuthRepository.authState` rather than from
 * that instance.
 */
package app.auth.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics2.Analytics2
import app.remoteconfig.RemoteConfigStore
import auth.viewmodel.OptInSource
import com.drasalor.auth.authentication.AuthRepository
import com.drasalor.auth.authentication.AuthenticationInfo
import com.drasalor.auth.authentication.LoginActivity
import com.drasalor.auth.authentication.LoginDrivers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.R
import com.pritefen.extension.getAppComponent
import com.pritefen.onboarding.OnboardingNavigator
import com.zenvafen.core.model.data.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.theme.DarkModeManager
import app.theme.NightMode

class LoginSessionManager(
    val context: Context,
    private val scope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
) {

    /**
     * Lazy, so the repository is built on the first session call, not at construction; the
     * observers started in init read only class-level flows and do not create it.
     */
    private val authManager: AuthRepository by lazy { createAuthManager(context) }

    companion object LoginSessionCompanion {
        /**
         * The default for allowLoginSkip reads remote config each time a caller omits it, so a
         * changed flag applies to the next intent built.
         */
        fun createLoginIntent(
            context: Context,
            accessToken: String? = null,
            onBoarding: Boolean = false,
            allowLoginSkip: Boolean = RemoteConfigStore.getBoolean(
                "FEATURE_ONBOARDING_LOGIN_SKIPPABLE_ANDROID",
                "enabled"
            ),
            loginDrivers: LoginDrivers
        ): Intent {
            // The new-task flag lets this intent be started from a context that is not an
            // Activity, such as the application context.
            return LoginActivity.createIntent(
                context,
                accessToken,
                onBoarding,
                allowLoginSkip,
                DarkModeManager.isDarkModeActive(),
                RemoteConfigStore.getStringOrDefault(
                    "SKIP_LOGIN_LABEL",
                    context.getString(R.string.skip_button_label)
                ),
                loginDrivers
            ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        }

        fun startLogin(
            context: Context,
            accessToken: String? = null,
            onBoarding: Boolean = false,
            allowLoginSkip: Boolean = RemoteConfigStore.getBoolean(
                "FEATURE_ONBOARDING_LOGIN_SKIPPABLE_ANDROID",
                "enabled"
            ),
            loginDrivers: LoginDrivers
        ) {
            val loginIntent = createLoginIntent(context, accessToken, onBoarding, allowLoginSkip, loginDrivers)
            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(loginIntent)
        }

        // Resumes with the restored session once the login flow emits, or with null when
        // the login cannot be started or fails.
        suspend fun awaitLogin(activity: Activity?, drivers: LoginDrivers): AuthenticationInfo? = suspendCancellableCoroutine { co ->
            activity?.getAppComponent()?.let { sessionManager ->
                sessionManager.authManager.login(
                    activity,
                    DarkModeManager.isDarkModeActive(),
                    drivers
                )?.onEach {
                    // Each emission from the login flow restores the session; a non-null restore
                    // result resumes with the current auth state, and a null result resumes with
                    // null. When the activity is null, no component is found, or login returns no
                    // flow, the whole chain is null and the elvis branch resumes with null
                    // instead.
                    co.resume(sessionManager.ensureSession()?.let { AuthRepository.authState.value })
                }?.catch {
                    // Any exception thrown upstream ends collection and resumes the caller with
                    // null.
                    co.resume(null)
                }?.launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main))
            } ?: co.resume(null)
        }

    }

    /**
     * The three collectors start as soon as an instance exists; the analytics and error collectors
     * run in the constructor's scope.
     */
    init {
        observeAnalyticsEvents()
        observeLoginExceptions()
        observeLoginState()
    }

    private fun applyNightMode() {
        DarkModeManager.applyNightMode(NightMode.NIGHT_AUTO, context)
    }

    private fun logAnalytics(event: AnalyticsEvent) {
        Analytics2.logEvent(event.name, HashMap(event.parameters))
    }

    private fun observeAnalyticsEvents() {
        AuthRepository.analyticsFlow
            .onEach { logAnalytics(it) }
            .catch { it.printStackTrace() }
            .launchIn(scope)
    }

    private fun observeLoginExceptions() {
        // Login exceptions go to Crashlytics only while this remote flag is on; otherwise the
        // error flow is never collected.
        if (RemoteConfigStore.getBoolean("FEATURE_LOG_LOGIN_EXCEPTIONS", "disabled")) {
            AuthRepository.errorFlow
                .onEach { FirebaseCrashlytics.getInstance().recordException(it) }
                .catch { e ->
                    e.printStackTrace()
                    // The exception that ended the flow is also recorded, and after it nothing
                    // more from the error flow is collected.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                .launchIn(scope)
        }
    }

    private fun observeLoginState() {
        AuthRepository.logoutFlow
            .onEach {
                // Night mode goes back to automatic before the onboarding login screen opens after
                // a logout.
                applyNightMode()
                OnboardingNavigator.navigate(context, OnboardingNavigator.OnboardingScreen.LOGIN_SCREEN)
            }
            .launchIn(ProcessLifecycleOwner.get().lifecycleScope)
    }

    suspend fun ensureSession() = authManager.restoreSession()

    fun getAuthStateFlow() = AuthRepository.authState

    /**
     * Maps each auth state to its isLoggedIn flag. Because only the mapped value is emitted, two
     * states that differ only in email both yield true, so collectors can receive the same boolean
     * twice in a row.
     */
    fun getLoggedInFlow(): Flow<Boolean> = LoginStateFlow(AuthRepository.authState)

    fun isLoggedIn() = authManager.hasValidSession()

    suspend fun startLogin(activity: Activity, callFirebaseAnonymousAuthApi: Boolean) =
        authManager.logout(activity, callFirebaseAnonymousAuthApi)

    fun loginAsFlow(
        activity: FragmentActivity,
        forceLogin: Boolean
    ) = authManager.loginWithFragment(activity, forceLogin)

    /**
     * Email, sub2 and name are read from the current state value without suspending, so they
     * reflect only the last state set.
     */
    fun getEmail() = AuthRepository.authState.value.email

    val sub2: String? get() = AuthRepository.authState.value.sub

    suspend fun fetchAccessToken() = authManager.refreshSession()

    fun getName() = AuthRepository.authState.value.name

    suspend fun fetchProfile() = authManager.validateSession()

    private fun createAuthManager(context: Context) = AuthRepository(
        context,
        OptInSource()
    )

    private class LoginStateFlow(private val flow: StateFlow<AuthenticationInfo>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(LoginStateCollector(collector))
        }
    }

    private class LoginStateCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<AuthenticationInfo>{
        override suspend fun emit(value: AuthenticationInfo) {
            collector.emit(value.isLoggedIn)
        }
    }
}
