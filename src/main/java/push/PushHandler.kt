/*
 * Single-method interface; the context comes with each call instead of being held by the handler.
 */
package push

import android.content.Context
import com.pritefen.deeplink.PushPayload

/** Turns a received push into what the user sees (a notification). */
interface PushHandler {
    fun handlePush(context: Context, data: PushPayload)
}
