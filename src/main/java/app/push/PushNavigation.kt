package app.push

import android.content.Context
import android.content.Intent
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.deeplink.PushPayload
import com.pritefen.extension.putPushPayload
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Builds intents for opening push payloads.
 */
object PushNavigation {

    // Shared flow of push events, exposed read-only.
    private val _events = MutableSharedFlow<PushPayload>()
    /**
     * Default MutableSharedFlow has no replay or buffer, so events emitted with no active
     * collector are dropped.
     */
    val events: SharedFlow<PushPayload> = _events.asSharedFlow()

    /**
     * Creates an Intent for a push payload. Caller decides how to start it.
     */
    fun createIntent(data: PushPayload, context: Context): Intent {
        // Push taps always open ConsentPrivacyActivity first; the payload rides along in the
        // extras for later routing.
        return Intent(context, ConsentPrivacyActivity::class.java).apply {
            putPushPayload(data)
        }
    }
}
