package app.deeplink

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class DeepLinkTest {

    @Test
    fun aLinkOpensItsScreenInTheMainActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // As the onboarding hands a link on at its end.
        MainActivity.launch(app, Uri.parse("https://www.newsapp.example/vacatures"), null)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (main.navController.currentDestination?.id == R.id.vacanciesWebViewFragment) return
            Thread.sleep(10)
        }
        assertEquals(R.id.vacanciesWebViewFragment, main.navController.currentDestination?.id)
    }
}
