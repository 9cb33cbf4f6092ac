/*
 * Walks a login through Robolectric: it builds the login activity from the intent the first screen
 * started, fetches the sign-in redirect without following it, and hands that callback URI on as a
 * new intent.
 */
package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.drasalor.auth.authentication.LoginActivity
import java.net.URL
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The login that [from] started (LoginActivity), done as a reader does it: the login covers [from], the browser
 * signs [address] in at the sign-in stand-in's page and is sent back to the app's callback (PipLoginActivity), and
 * the reader is back on [from].
 */
fun logIn(from: ActivityController<out Activity>, address: String = "reader@mail.example") {
    // Pausing and stopping first gives from the lifecycle of a covered activity, so the restart
    // and resume at the end are valid steps.
    from.pause().stop()
    val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(from.get()).nextStartedActivity).setup()
    var tab: Intent? = null
    await { shadowOf(login.get()).nextStartedActivity?.also { tab = it } != null }
    @Suppress("DEPRECATION")
    val loginUrl = tab!!.getSerializableExtra("loginUrl") as URL
    // Redirects are not followed, so the Location header, the app's callback URI, can be read; the
    // !! fails when there is none.
    val callback = OkHttpClient.Builder().followRedirects(false).build()
        .newCall(Request.Builder().url("$loginUrl&login_hint=$address").build()).execute()
        .use { it.header("Location")!! }
    Robolectric.buildActivity(PipLoginActivity::class.java, tab).setup().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
    // The login activity finishes itself once the callback has reached it; only then does the
    // first screen come back.
    await { login.get().isFinishing }
    from.restart().resume()
}
