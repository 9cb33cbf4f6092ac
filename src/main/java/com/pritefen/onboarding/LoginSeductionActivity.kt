/*
 * Runs the onboarding login-promotion step: it resolves a paywall template through
 * PaywallViewModel and embeds the first returned view, while it also listens for login results. A
 * failed resolve, a success without a view and a NewLoginRequest all call navigateNextScreen. An
 * AuthSuccess calls openLoginScreen. Both of these report to OnboardingNavigator and finish the
 * activity. A successful resolve that yields a view keeps the screen open until the paywall's
 * completion callback navigates on. Back presses do nothing.
 */
package com.pritefen.onboarding

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.analytics2.Analytics2
import app.auth.session.LoginSessionManager
import app.paywall.TemptationAppearanceProvider
import app.temptation.CompleteSeductionActionHandler
import app.theme.DarkModeManager
import com.drasalor.auth.authentication.PipOidcSessionManager.AuthSuccess
import com.drasalor.auth.authentication.PipOidcSessionManager.NewLoginRequest
import com.pritefen.paywall.PaywallViewModel
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.TemptationView
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LoginSeductionActivity : OnboardingBaseActivity() {
    @Inject
    lateinit var authenticationService: LoginSessionManager

    @Inject
    lateinit var analyticsDelegate: AnalyticsDelegate

    @Inject
    lateinit var temptationAppearanceProvider: TemptationAppearanceProvider

    /**
     * Built on first access, inside the coroutine launched in onCreate; the action handler calls
     * navigateNextScreen when the paywall flow completes, so completing it leaves the same way a
     * failed resolve does.
     */
    private val paywallViewModel: PaywallViewModel by lazy {
        val navigateNextScreenRef = this@LoginSeductionActivity::navigateNextScreen

        val completeSeductionActionHandler =
            CompleteSeductionActionHandler(
                completeSeductionScreen = navigateNextScreenRef
            )
        PaywallViewModel(
            application,
            completeSeductionActionHandler,
            analyticsDelegate,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_om_boarding_base)
        // On API 35 and above, the container is padded by the keyboard insets on all four sides,
        // and the insets are consumed, so child views receive none.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.onboardingBaseContainer)) { v, insets ->
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
                v.setPadding(ime.left, ime.top, ime.right, ime.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
        // ensureSession() runs while the request is built, inside this coroutine; each value the
        // flow emits is handled as it arrives.
        lifecycleScope.launch {
            paywallViewModel.resolveAsFlow(
                request = ResolveRequest(
                    preferredTemplateType = PreferredTemplateType.HTML,
                    appearance =
                        temptationAppearanceProvider.appearance(),
                    userId = authenticationService.sub2 ?: "",
                    accessToken = authenticationService.ensureSession(),
                    contentId = "bumba",
                    zoneId = "YOUR_SITE_ID",
                    apiKey = "",
                    paid = false,
                )
            ).collect { value ->
                if (value.isSuccess) {
                    // Only the first paywall's view is used; no paywalls, an empty list or a null
                    // view all count as nothing to show and move on.
                    val view: TemptationView? =
                        value.getOrNull()?.payWalls?.firstOrNull()?.view
                    if (view == null) {
                        navigateNextScreen()
                    } else {
                        findViewById<FrameLayout>(R.id.containerFrameLayout).addView(view)
                    }
                } else {
                    if (value.isFailure) {
                        navigateNextScreen()
                    }
                }
            }
        }
        // Login observation runs concurrently with the resolve request, so either one may navigate
        // away first.
        observeLoginState()
        // Recorded on each onCreate, including when the activity is recreated.
        Analytics2.trackPage(
            hashMapOf(
                "page_type" to "onboarding",
                "page_screen_name" to "login info screen",
                "page_navpath" to("|LoginInfoScreen|")
            ), applicationContext
        )
    }

    override fun onBackPressed() {
        // Intentionally block back press
    }

    /**
     * Collected in lifecycleScope, so collection ends with the activity; forceLogin reflects the
     * dark mode state at the moment of this call, and result types other than the two handled are
     * ignored.
     */
    private fun observeLoginState() {
        authenticationService.loginAsFlow(
            activity = this@LoginSeductionActivity,
            forceLogin = DarkModeManager.isDarkModeActive()
        ).onEach { loginResult ->
            when (loginResult) {
                is AuthSuccess -> {
                    openLoginScreen()
                }
                is NewLoginRequest -> {
                    navigateNextScreen()
                }
            }

        }.launchIn(lifecycleScope)
    }

    /**
     * Reports LOGIN_SEDUCTION_SCREEN to the navigator with the application context, then finishes
     * so this screen leaves the back stack.
     */
    private fun navigateNextScreen() {
        OnboardingNavigator.navigate(
            this@LoginSeductionActivity.applicationContext,
            OnboardingNavigator.OnboardingScreen.LOGIN_SEDUCTION_SCREEN
        )
        finish()
    }

    /**
     * Same pattern as navigateNextScreen, but reports LOGIN_SCREEN, reached on AuthSuccess.
     */
    private fun openLoginScreen() {
        OnboardingNavigator.navigate(
            this@LoginSeductionActivity.applicationContext,
            OnboardingNavigator.OnboardingScreen.LOGIN_SCREEN
        )
        finish()
    }

    companion object {
        /**
         * NEW_TASK lets callers pass a non-activity context, which Android requires when starting
         * an activity from outside an activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, LoginSeductionActivity::class.java)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
