/*
 * Builds OnBoardingPushNotificationActivity with the notification permission already granted. It
 * checks that onCreate stored the new-search popup flag as false in the default preferences, and
 * that the allow button moves on by starting MainActivity.
 */
package com.pritefen.onboarding

import android.Manifest
import android.app.Application
import androidx.appcompat.widget.AppCompatButton
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class OnBoardingPushNotificationActivityTest {

    @Test
    fun isInjectedFromTheApplicationComponentAndAllowMovesOnToMainActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The permission is granted before the activity is built, so tapping allow runs with it
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val activity = Robolectric.buildActivity(OnBoardingPushNotificationActivity::class.java).setup().get()
        // The injected popup preferences dismissed the new-search popup in onCreate.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("popup_new_search", true))

        activity.findViewById<AppCompatButton>(R.id.allowButton).performClick()
        // Robolectric records started activities instead of launching them; the next one recorded
        // must be MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
