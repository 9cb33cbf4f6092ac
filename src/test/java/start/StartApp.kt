/*
 * Walks the app's start as a new user would and records where it ends. walk launches an intent,
 * then follows each activity the app starts, at most ten. It gives each one the lifecycle steps
 * Android would and lets answer act on the onboarding screens it knows. Between steps, settle runs
 * the main looper on its clock until it stays idle. start then prints the visible texts of classic
 * views and Compose and draws the window into a PNG.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import start.texts as composeTexts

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
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // An unset property gives an empty string and so the launcher's MAIN intent; any other
        // value is parsed as the URI of a VIEW intent.
        val uri = System.getProperty("start.uri").orEmpty()
        val intent = if (uri.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)
        }
        // The last started activity that has not finished itself is the one on screen; activities
        // that only passed the user on are skipped.
        val activity = walk(intent).lastOrNull { !it.isFinishing } ?: return println("no activity stayed on screen")
        settle()
        val root = activity.window.decorView.rootView
        texts(root).forEach { println("text: $it") }
        // A view that is not laid out can have a width or height of 0, and createBitmap rejects 0,
        // hence the floor of 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png", "target/start.png"))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Lets the app's start settle, starts [launch] as Android would, then each activity the app starts itself (the one before
     * pauses and stops), answering the onboarding; gives the activities started, in order.
     */
    fun walk(launch: Intent): List<Activity> {
        settle()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val started = mutableListOf<Activity>()
        var intent: Intent? = launch
        var previous: ActivityController<Activity>? = null
        // At most ten activities. Once intent is null, the remaining rounds return at once and do
        // nothing.
        repeat(10) {
            val next = intent ?: return@repeat
            // An explicit intent keeps its component; any other is resolved through the package
            // manager to its best matching activity, and if none is found the walk ends.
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
            // Follows Android's order: the old activity pauses, the new one is created and
            // resumed, then the old one stops, and it is destroyed only if it finished itself.
            previous?.pause()
            controller.setup()
            previous?.stop()?.takeIf { it.get().isFinishing }?.destroy()
            settle()
            val activity = controller.get()
            // answer acts on the settled screen, and the second settle lets what it set off run
            // before the next intent is read.
            answer(activity)
            settle()
            started += activity
            previous = controller
            intent = shadowOf(app).nextStartedActivity
            // An activity that finished itself leaves it to the app's background work (the consent refresh, the
            // startup tasks) to start the next one, which may outlast a quiet main looper; waits up to 20 s for it.
            val deadline = System.nanoTime() + 20_000_000_000
            // Runs only for an activity that finished with nothing started yet; an activity still
            // on screen with no next intent ends the walk on the next round.
            while (intent == null && activity.isFinishing && System.nanoTime() < deadline) {
                settle()
                intent = shadowOf(app).nextStartedActivity
            }
        }
        return started
    }

    /** What a new user does on the onboarding screens: accepts the privacy gate, skips the login, allows push. */
    private fun answer(activity: Activity) {
        when (activity.javaClass.name) {
            "be.garnolin.privacy.privacygatesdk.ui.WebViewActivity" -> acceptPrivacyGate(activity)
            "com.pritefen.onboarding.OnBoardingPushNotificationActivity" -> {
                shadowOf(activity.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
                activity.findViewById<View>(com.pritefen.R.id.allowButton).performClick()
            }
            "net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity" -> { // closes the sign-in page (its web-view fallback's "Close")
                // Walks the merged semantics tree, unlike nodes in ComposeScreen.kt, which reads
                // unmerged nodes; first throws if no node has the Close description.
                fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
                val root = descendants(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().semanticsOwner.rootSemanticsNode
                nodes(root).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") }
                    .config[SemanticsActions.OnClick].action!!.invoke()
            }
        }
    }

    /**
     * The gate page's "Accept all" button: the page posts every purpose to the consent API for the
     * consent id it was opened with, then tells the app through its JavaScript handlers.
     */
    private fun acceptPrivacyGate(activity: Activity) {
        val webView = descendants(activity.window.decorView).filterIsInstance<WebView>().first()
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        // Calls the page's JavaScript interface by reflection with one string, as the page's
        // script would; a handler name the app never added gives null, and the call throws.
        fun post(handler: String, message: String) {
            val bridge = shadowOf(webView).getJavascriptInterface(handler)
            bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message)
        }
        // Order kept here: the shown call first, the saved event only after the consent has been
        // posted, and the close call last.
        post("androidPgShownHandler", "")
        val purposes = listOf("functional", "analytics", "marketing", "personalisation", "socialMedia", "targetedAdvertising")
        val chosen = purposes.joinToString("|")
        // The TC string is derived from the purposes: CP followed by their |-joined list in Base64
        // without padding, so it changes whenever the list does.
        val tcString = "CP" + java.util.Base64.getEncoder().withoutPadding().encodeToString(chosen.toByteArray())
        val storage = JSONObject(mapOf(
            "IABTCF_TCString" to tcString,
            "IABTCF_gdprApplies" to 1,
            "dpg-pg-backend-tc-string" to tcString,
            "dpg-pg-backend-dpg-consent-string" to chosen,
            "dpg-pg-backend-custom-permissions" to "share-ad-device-properties|use-dmoi",
            "dpg-pg-backend-tracking-consents" to JSONObject(purposes.associateWith { true }).toString(),
        ))
        val body = JSONObject(mapOf("authId" to page.getQueryParameter("consentId"),
            "integratorId" to page.getQueryParameter("integratorId"), "mobileSdkStorageData" to storage))
        val request = Request.Builder().url("https://consent-api.example/api/consent")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
        post("androidPgAnalyticsHandler", JSONObject(mapOf("event" to "privacy-gate-saved",
            "privacy" to JSONObject(mapOf("purposes" to chosen)))).toString())
        post("androidPgCloseHandler", "")
    }

    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Runs the main looper, moving its clock on a frame (16 ms) at a time, until nothing else came due for half a
     * second (the app's background work done). Frames follow that clock, so an endless animation (a shimmer, an
     * infinite transition) runs one frame a step instead of keeping the looper busy for good.
     */
    private fun settle() {
        framesFollowTheClock()
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        repeat(400) {
            // quiet counts the consecutive steps that began with nothing due; any due work resets
            // it to 0.
            if (looper.isIdle) quiet++ else quiet = 0
            looper.idleFor(Duration.ofMillis(16))
            // Ten quiet steps in a row end it, about half a second of real time with the 50 ms
            // sleeps. After 400 steps, at least 20 s, it stops without failing.
            if (quiet >= 10) return
            Thread.sleep(50)
        }
    }

    /**
     * Invisible views are skipped along with everything they hold, and a Compose root goes to the
     * Compose reader before the ViewGroup case could descend into it.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> composeTexts(view as View)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Blank texts are dropped; any other view gives its content description when it has one.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> listOfNotNull(view.contentDescription?.toString())
    }
}
