/*
 * Shows nothing itself: it passes the starting intent to the onboarding's config screen and
 * finishes.
 */
package com.pritefen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pritefen.onboarding.OnboardingNavigator

/**
 * The launcher. Every start (launcher, deep link, push tap, widget) hands its intent to the
 * onboarding flow, which keeps the data and extras until MainActivity opens.
 */
class ConsentPrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OnboardingNavigator.navigate(this, OnboardingNavigator.OnboardingScreen.CONFIG_SCREEN, intent)
        // Finishing at once keeps it off the back stack, so going back from the next screen does
        // not land here.
        finish()
    }
}
