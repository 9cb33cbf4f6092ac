package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController

/**
 * The start command (see README), not a test: starts the program as Android does (the stand-ins and
 * the manifest's providers first, through AppTestRunner, then the application), then the launcher's
 * MAIN intent or a VIEW intent for -Dstart.uri, follows the activities the app starts itself (the
 * one before pauses and stops), lets the app's work settle, prints the texts on the screen and
 * writes target/start.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        settle()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val uri = System.getProperty("start.uri").orEmpty()
        var intent: Intent? = if (uri.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)
        }
        var shown: Activity? = null
        var previous: ActivityController<Activity>? = null
        repeat(10) {
            val next = intent ?: return@repeat
            val component = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
                ?.let { android.content.ComponentName(it.packageName, it.name) }
            if (component == null) {
                println("no activity handles $next")
                intent = null
                return@repeat
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(component.className) as Class<Activity>
            println("starting ${component.className}")
            val controller = Robolectric.buildActivity(type, next.setComponent(component))
            previous?.pause()
            controller.setup()
            previous?.stop()?.takeIf { it.get().isFinishing }?.destroy()
            settle()
            val activity = controller.get()
            if (!activity.isFinishing) shown = activity
            previous = controller
            intent = shadowOf(app).nextStartedActivity
        }
        val activity = shown ?: return println("no activity stayed on screen")
        settle()
        val root = activity.window.decorView.rootView
        texts(root).forEach { println("text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png", "target/start.png"))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /** Runs the main looper until it has stayed idle for half a second (the app's background work done). */
    private fun settle() {
        var quiet = 0
        repeat(400) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) {
                quiet++
            } else {
                quiet = 0
                looper.idle()
            }
            if (quiet >= 10) return
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> listOfNotNull(view.contentDescription?.toString())
    }
}
