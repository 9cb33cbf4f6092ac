/*
 * Checks the forced-update path. With the config loaded and a stored fallback that requires a far
 * newer Android version, MainActivity is expected to show an update dialog. Its positive button
 * must open the store page for the package and finish the activity.
 */
package com.pritefen

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import com.pritefen.dynamicconfig.ConfigRepository
import config.ConfigFallbackStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class AppUpdateActivityTest {

    @Test
    fun aRequiredNewerVersionBlocksTheMainScreenUntilTheStoreOpens() {
        // The config was loaded (and is cached), and its stored copy asks for a newer version than this one.
        runBlocking { ConfigRepository().load() }
        // The requirement sits nested under "version" and "android". The test relies on
        // MainActivity reading this stored copy after load.
        ConfigFallbackStore().writeFallback("""{"version":{"android":{"24":{"required":"99.0.0"}}}}""")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls up to 500 times, idling the main looper and sleeping 10 ms, until a dialog
        // appears. If none does, the cast below fails on null.
        var waited = 0
        while (ShadowDialog.getLatestDialog() == null && waited++ < 500) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        val update = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(update.isShowing)
        // The click is followed by an idle so the activity start and finish it triggers have run
        // before they are asserted.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("market://details?id=com.pritefen", shadowOf(main).nextStartedActivity.data.toString())
        assertTrue(main.isFinishing)
    }
}
