/*
 * Launches MainActivity through setup and close several times, then reads the launch count and the
 * time the rating prompt was last shown from the app's preferences. Starting the count at 3 makes
 * the next launch the fourth, before the prompt, and the one after it the fifth, where the prompt
 * is due.
 */
package app.rating

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.preferences.SharedPreferencesProvider
import com.pritefen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppTestRunner

/** The rating prompt as MainActivity's launches count towards it: asked for at the fifth launch, then not again within the retry days. */
@RunWith(AppTestRunner::class)
class RatingPromptTest {
    private val prefs = SharedPreferencesProvider.getPreferences(ApplicationProvider.getApplicationContext<Context>())

    /**
     * Each call runs one full create-to-destroy cycle, which counts as one launch.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().close()

    @Test
    fun `the review is asked for once enough launches were counted, and not again within the retry days`() {
        prefs.edit().putInt("app_launch_amount", 3).commit()

        launch()
        // Three plus one launch makes 4, and no prompt time is stored yet.
        assertEquals(4, prefs.getInt("app_launch_amount", 0))
        assertEquals(0L, prefs.getLong("rating_modal_last_shown", 0L))

        val before = System.currentTimeMillis()
        launch()
        val shown = prefs.getLong("rating_modal_last_shown", 0L)
        // The fifth launch stores the prompt time, which can be no earlier than the moment taken
        // just before it.
        assertTrue(shown >= before)

        launch()
        assertEquals(6, prefs.getInt("app_launch_amount", 0))
        // The sixth launch still counts, but it leaves the stored time unchanged, because it falls
        // within the retry days.
        assertEquals(shown, prefs.getLong("rating_modal_last_shown", 0L))
    }
}
