/*
 * Gates composable content behind a consent flag. The view model's consent state is collected, and
 * the content shows only while the flag is set. Otherwise a wall appears whose button starts the
 * consent activity, and an OK result calls refreshConsent.
 */
package elvalia

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pritefen.onboarding.PrivacyConsentTCF2Activity

@Composable
fun ConsentWall(
    viewModel: ConsentViewModel = viewModel(),
    content: @Composable () -> Unit
) {
    // collectAsState recomposes this function whenever consentState emits, so the wall and the
    // content swap with no extra code.
    val state by viewModel.consentState.collectAsState()
    val hasConsent = state.hasSocialElvaLia
    val context = LocalContext.current
    // The launcher is remembered across recompositions and registered during composition, so the
    // button's callback can launch it later.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Consent given, update the state
            viewModel.refreshConsent()
        }
    }

    // Check the user's consent status
    if (hasConsent) {
        content()
    } else {
        ConsentWallCompose(
            bodyResId = com.pritefen.R.string.priv_class_explain,
            buttonResId = com.pritefen.R.string.privacy_edit_button,
            onConsentChange = {
                val intent = PrivacyConsentTCF2Activity.newIntent(context,false, true)
                launcher.launch(intent)
            }
        )
    }
}
