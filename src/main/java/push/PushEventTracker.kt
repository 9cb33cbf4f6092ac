/*
 * Logs a push-related analytics event by forwarding its name and the payload's parameters to
 * Analytics2.
 */
package push

import app.analytics2.Analytics2
import android.content.Context
import com.pritefen.deeplink.PushPayload

internal abstract class PushEventTracker {
    companion object {
        fun trackEvent(
            context: Context?,
            eventName: String,
            payload: PushPayload,
        ) {
            Analytics2.logEvent(eventName, payload.toParams())
        }
    }
}
