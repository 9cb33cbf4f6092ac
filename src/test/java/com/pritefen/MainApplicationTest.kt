/*
 * Checks that the application object Robolectric creates from the manifest is the one
 * MainApplication.instance holds. Its currentActivity must follow the activity in front: set after
 * setup, and cleared once that activity pauses.
 */
package com.pritefen

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class MainApplicationTest {

    @Test
    fun startsFromTheManifestAndKnowsTheActivityInFront() {
        val app = ApplicationProvider.getApplicationContext<Application>() as MainApplication
        assertSame(app, MainApplication.instance)

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), app.currentActivity)
        controller.pause()
        assertNull(app.currentActivity)
    }
}
