// Stands in for the consent partner's client SDK (the marketing partner ConsentManager2 sends the
// user's opt-out to; its SDK is neither in the tree nor on Maven Central). A plain stand-in that
// lets the code run: a sent request is kept as the partner's state for the project in the app's
// own preferences and answered with success; logged events go to the log.
package app.partner

import android.content.Context
import android.util.Log
import app.consent3.ConsentCallback
import org.json.JSONObject

object ConsentPartner {
    private const val PREFERENCES = "consent_partner"

    fun client(context: Context, projectId: String) = Client(context.applicationContext, projectId)

    class Client(private val context: Context, private val projectId: String) {
        /** The request is stored when the returned call is subscribed to. */
        fun send(request: ConsentRequest) = Call { callback ->
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean("$projectId.optOut", request.optOut)
                .putString("$projectId.attributes", JSONObject(request.attributes).toString())
                .apply()
            callback.onSuccess()
        }
    }

    fun interface Call {
        fun subscribe(callback: ConsentCallback)
    }

    fun logEvent(key: String, value: String) {
        Log.i("ConsentPartner", "$key=$value")
    }
}
