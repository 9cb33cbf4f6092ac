/*
 * Checks that LoginActivity, started with onboarding login drivers, hands off to the login SDK's
 * PipLoginActivity. The SDK prepares sign-in away from the main thread, so the test polls for the
 * started activity instead of reading it once.
 */
package com.drasalor.auth.authentication

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class LoginActivityTest {

    @Test
    fun opensTheSignInPageOfTheLoginSdk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = LoginActivity.createIntent(
            app, null, true, true, false, "Overslaan", LoginDrivers(source = "PZ", medium = "app_onboarding")
        )
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup()

        // The SDK builds the sign-in URL off the main thread, then starts its login screen.
        var started = shadowOf(app).nextStartedActivity
        // Each pass sleeps 50 ms, drains the main looper and checks again, for at most ten
        // seconds. If nothing starts, started stays null and the assertion below fails on a null
        // class name.
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
        }
        assertEquals(PipLoginActivity::class.java.name, started?.component?.className)
    }
}
