/*
 * Routes the onboarding flow between screens, writing the step reached into OnboardingPreferences
 * so that a later PRIVACY_SCREEN call can resume from it. The CONFIG_SCREEN step stores the
 * launching intent's data and extras in the object's fields. Those fields are handed to
 * MainActivity once onboarding finishes or is already marked complete. If CONFIG_SCREEN has not
 * run first, MainActivity.launch receives whatever the fields hold, null at first.
 */
package com.pritefen.onboarding

import app.analytics2.Analytics2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.auth.session.LoginSessionManager
import com.drasalor.auth.authentication.LoginDrivers
import com.pritefen.MainActivity
import com.pritefen.extension.getAppComponent
import onboarding.OnboardingPreferences
import app.remoteconfig.RemoteConfigStore
import app.text.isEnabled
import app.tracking2.TrackingParams

object OnboardingNavigator {

    /**
     * Shared by both login entry points below, so every onboarding login start passes the same
     * driver values.
     */
    private val loginDrivers: LoginDrivers = LoginDrivers(source = "PZ", medium = "app_onboarding", content = "app_onboarding")

    /**
     * These live in the singleton, so they persist between navigate calls within the process until
     * CONFIG_SCREEN overwrites them.
     */
    private var pendingData: Uri? = null
    private var pendingExtras: Bundle? = null

    fun navigate(
        context: Context,
        screen: OnboardingScreen,
        intent: Intent? = null
    ) {
        when (screen) {
            OnboardingScreen.CONFIG_SCREEN -> handleConfigScreen(context, intent)
            OnboardingScreen.PRIVACY_SCREEN -> showPrivacyScreen(context)
            OnboardingScreen.LOGIN_SEDUCTION_SCREEN -> openLoginSeductionScreen(context)
            OnboardingScreen.LOGIN_SCREEN -> openLoginScreen(context)
            OnboardingScreen.PUSH_NOTIFICATION_SCREEN -> openMainScreen(context)
        }
    }

    /**
     * Starting MainActivity with preserved extras and data
     */
    private fun openMainScreen(context: Context) {
        // Progress is saved before the completion flag. Once the flag is set, showPrivacyScreen
        // skips onboarding and goes straight to MainActivity.
        OnboardingPreferences(context).setOnboardingProgress(OnboardingScreen.PUSH_NOTIFICATION_SCREEN.name)
        OnboardingPreferences(context).setOnboardingComplete(true)
        Analytics2.setTrackingParams(TrackingParams.startupParams())
        MainActivity.launch(context, pendingData, pendingExtras)
    }

    private fun showPrivacyScreen(context: Context) {
        // Onboarding already completed: go straight to the main screen
        if (OnboardingPreferences(context).isOnboardingComplete) {
            // The pending fields stay as they are, so a later launch can reuse the same data and
            // extras.
            MainActivity.launch(context, pendingData, pendingExtras)
            return
        }

        val currentProgress = OnboardingPreferences(context).onboardingProgress
        // Matches the stored name against the enum. For example, "LOGIN_SEDUCTION_SCREEN" resolves
        // to that entry and reopens login, while a missing or unknown value gives null.
        val screen = OnboardingScreen.entries.firstOrNull { it.name == currentProgress }
        if (screen == null) {
            routeDefaultLaunch(context)
            return
        }
        // No intent is passed, so resuming never replaces the pending data or extras.
        navigate(context, screen)
    }

    private fun openLoginScreen(context: Context) {
        // LOGIN_SCREEN is recorded but the push notification activity is what starts, so resuming
        // from LOGIN_SCREEN opens that activity again.
        OnboardingPreferences(context).setOnboardingProgress(OnboardingScreen.LOGIN_SCREEN.name)
        OnBoardingPushNotificationActivity.start(context)
    }

    private fun openLoginSeductionScreen(context: Context) {
        OnboardingPreferences(context).setOnboardingProgress(OnboardingScreen.LOGIN_SEDUCTION_SCREEN.name)
        LoginSessionManager.startLogin(context, loginDrivers = loginDrivers, onBoarding = true, allowLoginSkip = true)
    }

    private fun handleConfigScreen(context: Context, intent: Intent? = null) {
        // With a null intent both fields become null, clearing any earlier values.
        pendingExtras = intent?.extras
        pendingData = intent?.data
        PrivacyConsentTCF2Activity.start(context)
    }

    private fun routeDefaultLaunch(context: Context) {
        val appComponent = context.getAppComponent()
        // A null app component counts as not logged in.
        val isLoggedIn = appComponent?.isLoggedIn() == true

        // Branches are checked top to bottom and the first true one wins, so a logged-in user
        // never reaches the login branches.
        when {
            // 1. Already logged in -> show PushNotification screen
            isLoggedIn -> {
                OnBoardingPushNotificationActivity.start(context)
            }

            // 2. Not logged in, but seduction feature enabled -> show LoginSeductionActivity screen
            "bumba".isNotBlank() &&
                    RemoteConfigStore.getBoolean("FEATURE_ONBOARDING_LOGIN_SEDUCTION_SCREEN", "enabled") -> {
                LoginSeductionActivity.start(context)
            }

            // 3. Not logged in, seduction disabled, but login feature enabled -> open login flow directly
            "enabled".isEnabled() -> {
                LoginSessionManager.startLogin(context, loginDrivers = loginDrivers, onBoarding = true, allowLoginSkip = true)
            }

            // 4. Everything disabled -> skip login and go to PushNotification screen
            else -> {
                OnBoardingPushNotificationActivity.start(context)
            }
        }
    }

    enum class OnboardingScreen {
        CONFIG_SCREEN,
        PRIVACY_SCREEN,
        LOGIN_SEDUCTION_SCREEN,
        LOGIN_SCREEN,
        PUSH_NOTIFICATION_SCREEN,
    }
}
