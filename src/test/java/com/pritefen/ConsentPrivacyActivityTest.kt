/*
 * Follows an article link through ConsentPrivacyActivity, which is expected to start the TCF2
 * privacy consent screen first. When onboarding later navigates to the push notification screen,
 * MainActivity must start with the original link as its data. This shows the link survives the
 * onboarding steps in between.
 */
package com.pritefen

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.pritefen.onboarding.OnboardingNavigator
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class ConsentPrivacyActivityTest {

    @Test
    fun handsItsIntentToTheOnboardingWhichKeepsTheDataForMainActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = Uri.parse("https://www.news.example/article/~a123?context=widget")
        val launch = Intent(Intent.ACTION_VIEW, link).setClass(app, ConsentPrivacyActivity::class.java)

        // setup drives create, start and resume, so the forward to the consent screen has already
        // happened when the next line reads it.
        Robolectric.buildActivity(ConsentPrivacyActivity::class.java, launch).setup()

        val privacy = shadowOf(app).nextStartedActivity
        assertEquals(PrivacyConsentTCF2Activity::class.java.name, privacy.component?.className)

        // The test expects this navigation call alone to start MainActivity, carrying the same Uri
        // the consent activity was launched with.
        OnboardingNavigator.navigate(app, OnboardingNavigator.OnboardingScreen.PUSH_NOTIFICATION_SCREEN)
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(link, main.data)
    }
}
