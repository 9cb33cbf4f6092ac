/*
 * Builds view intents from an action and a URI; ExternalIntentLauncher takes it as a constructor
 * argument.
 */
package ads.device

import android.content.Intent
import android.net.Uri

internal class IntentFactory {

    fun createViewIntent(action: String, uri: Uri): Intent = Intent(action, uri)
}
