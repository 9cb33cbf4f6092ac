package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.StandIns
import stubs.config.ConfigStandIn
import stubs.login.LoginStandIn
import stubs.media.MediaStandIn
import stubs.paywall.PaywallStandIn
import stubs.privacy.PrivacyStandIns
import stubs.tracking.TrackingStandIn
import stubs.userprofile.UserProfileStandIn

/**
 * The start command (see README), not a test: starts the manifest's application, then the
 * launcher's MAIN intent or a VIEW intent for -Dstart.uri, follows the activities the app starts
 * itself, prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StandIns.start()
        LoginStandIn.register()
        PrivacyStandIns.register()
        PaywallStandIn.register()
        TrackingStandIn.register()
        MediaStandIn.register()
        UserProfileStandIn.register()
        ConfigStandIn.register()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val uri = System.getProperty("start.uri").orEmpty()
        var intent: Intent? = if (uri.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)
        }
        var shown: Activity? = null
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
            val activity = Robolectric.buildActivity(type, next.setComponent(component)).setup().get()
            ShadowLooper.idleMainLooper()
            if (!activity.isFinishing) shown = activity
            intent = shadowOf(app).nextStartedActivity
        }
        val activity = shown ?: return println("no activity stayed on screen")
        val root = activity.window.decorView.rootView
        texts(root).forEach { println("text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png", "target/start.png"))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> listOfNotNull(view.contentDescription?.toString())
    }
}
