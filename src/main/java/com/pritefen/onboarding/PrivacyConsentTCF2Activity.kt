/*
 * Shows the TCF2 privacy consent screen and drives app startup from it. In onCreate, injection
 * supplies the startup controller factory, and a readiness callback is registered on the
 * controller. A coroutine then resolves consent, initializes the startup components and controller
 * on the IO dispatcher, and schedules the tracking worker. When the controller reports ready, the
 * activity opens the startup readiness gate, continues onboarding through OnboardingNavigator if
 * it was launched for onboarding, and finishes with RESULT_OK.
 */
package com.pritefen.onboarding

import app.analytics2.Analytics2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import be.garnolin.privacy.privacygatesdk.Consent
import com.pritefen.R
import com.pritefen.extension.getAppComponent
import com.pritefen.tracking.TrackingStarterWorker
import app.injection.ActivityInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import onboarding.OnboardingPreferences
import app.privacy.PrivacyGateManager
import app.startup.ApplicationStartup
import app.startup.ComponentStartup
import app.tracking2.TrackingParams

class PrivacyConsentTCF2Activity : PrivacyConsentBaseActivity() {

    companion object {
        fun newIntent(
            context: Context,
            isOnboarding: Boolean = false,
            isResurfacing: Boolean = false,
        ) = Intent(context, PrivacyConsentTCF2Activity::class.java).apply {
            // These keys are read back by the lazy properties below, and both default to false
            // when absent.
            putExtra("key_onboarding", isOnboarding)
            putExtra("key_resurface", isResurfacing)
        }

        /**
         * OnboardingNavigator calls this with a plain Context. FLAG_ACTIVITY_NEW_TASK is needed to
         * start an activity from a context that is not an Activity.
         */
        fun start(context: Context) {
            context.startActivity(
                newIntent(context, isOnboarding = true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    @Inject
    lateinit var controllerFactory: ApplicationStartup.Factory

    /**
     * Evaluated on first access. A null intent or a missing extra yields false.
     */
    private val onboarding by lazy { intent?.getBooleanExtra("key_onboarding", false) ?: false }
    private val resurfacing by lazy { intent?.getBooleanExtra("key_resurface", false) ?: false }

    private fun isOnboarding() = onboarding
    private fun isResurfacing() = resurfacing

    private fun completeOnboarding() {
        // Only an onboarding launch continues the flow. PRIVACY_SCREEN then resumes from the
        // stored progress or picks the default route.
        if (isOnboarding()) {
            trackPrivacyWall()
            OnboardingNavigator.navigate(
                applicationContext,
                OnboardingNavigator.OnboardingScreen.PRIVACY_SCREEN
            )
        }
        // The result and finish happen whether or not onboarding continued.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun trackPrivacyWall() {
        val onboardingPreferences = OnboardingPreferences(applicationContext)
        // Users who already completed onboarding get no privacy wall page view.
        if (onboardingPreferences.isOnboardingComplete) return

        val data: HashMap<String, Any?> = hashMapOf(
            "page_type" to "privacywall",
            "page_screen_name" to "privacywall",
            "page_navpath" to "|PrivacyWall|"
        )
        Analytics2.trackPageView(data, applicationContext)
        Analytics2.setTrackingParams(TrackingParams.pageParams())
    }

    override fun onBackPressed() {
        val onboarding = isOnboarding()
        // During onboarding, back does nothing, so the screen stays until startup completes.
        if (onboarding) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the factory is read below, since controllerFactory is lateinit.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_consent_tcf2)

        val controller = controllerFactory.create(this)
        // Registered before the coroutine below initializes the controller. If isReady is false,
        // nothing happens and the activity stays open.
        controller.whenReady { isReady ->
            if (isReady) {
                AppLogger.info("After privacy initialization process completed successfully!")
                ActivityInjector.StartupReadinessGateHolder.open()
                completeOnboarding()
            }
        }

        // Resolve the privacy consent, then initialize the controller and start tracking
        lifecycleScope.launch {
            val appComponent = this@PrivacyConsentTCF2Activity.getAppComponent()
            // The token is null when the app component is missing, and it is passed on as is.
            val token = appComponent?.ensureSession()

            // The resurfacing extra selects resurface instead of a consent refresh.
            val consent: Consent = if (!isResurfacing()) {
                PrivacyGateManager.refreshConsent(this@PrivacyConsentTCF2Activity, token)
            } else {
                PrivacyGateManager.resurface(this@PrivacyConsentTCF2Activity, token)
            }

            // Initialization runs only after consent is resolved, and it is kept off the main
            // thread.
            withContext(Dispatchers.IO) {
                ComponentStartup(this@PrivacyConsentTCF2Activity).initialize()
                controller.initialize()
            }

            // Runs after both initializers return, back on the lifecycle scope's dispatcher.
            TrackingStarterWorker.schedule(applicationContext)
        }
    }
}
