/*
 * Runs the start command's walk from the launcher intent and compares the exact list of activity
 * class names, so a startup screen that is added, dropped or moved fails the test.
 */
package start

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The first run from the launcher as the start command walks it. */
@RunWith(AppTestRunner::class)
class StartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theFirstRunGetsPastConsentItsStartupTasksAndTheLoginToTheMainScreen() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // walk keeps nothing in the instance, so a fresh StartApp is all it needs.
        val started = StartApp().walk(launcher).map { it.javaClass.name }
        assertEquals(listOf("com.pritefen.ConsentPrivacyActivity", "com.pritefen.onboarding.PrivacyConsentTCF2Activity",
            "be.garnolin.privacy.privacygatesdk.ui.WebViewActivity", "com.pritefen.onboarding.LoginSeductionActivity",
            "com.drasalor.auth.authentication.LoginActivity", "net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity",
            "com.pritefen.onboarding.OnBoardingPushNotificationActivity", "com.pritefen.MainActivity"), started)
    }
}
