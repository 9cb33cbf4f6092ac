package app.ads

import ads.container.AdContainerView
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ads.banner2.AdEvent2
import app.ads.state.AdArticleViewModel
import com.pritefen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner

/** An ad slot of a feed or article, as the ad item asks the screen's view model for it. */
@RunWith(AppTestRunner::class)
class AdSlotTest {

    @Test
    fun aSwitchedOffSlotGetsAnAdContainerThatTakesNoSpace() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ads = ViewModelProvider(activity)[AdArticleViewModel::class.java]

        ads.observeAds(activity, 7, activity, mapOf("provider" to "disabled"))
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (ads.state.value.ads[7] != null) break
            Thread.sleep(10)
        }

        val container = (ads.state.value.ads[7] as AdEvent2.AdContainer).adView
        assertTrue(container is AdContainerView)
        assertEquals(View.GONE, container.visibility)
    }
}
