/*
 * Shows a single-session popup and reports the user's choice back to PipOidc. createIntent packs
 * the email, the successful login result, the appearance, the logos and the site name into extras.
 * onCreate reads them back, picks the logo for the appearance and renders SingleSessionPopup with
 * Compose. The popup writes its choice into the shared view model, and the observer forwards a
 * result to PipOidc and then finishes the activity.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

public open class SsoSingleSessionDialogActivity : AppCompatActivity() {

    private val viewModel: SsoSingleSessionDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is added, so this runs ahead of
        // setContent.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // On API 33 and later, the typed getter is used and a missing extra falls back to DEFAULT.
        // Older releases use the deprecated untyped getter with a cast.
        val appearance: Appearance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(appearanceKey, Appearance::class.java) ?: Appearance.DEFAULT
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(appearanceKey) as Appearance
        }

        val loginResult: SsoLoginResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable(loginResultKey, SsoLoginResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getSerializable(loginResultKey) as SsoLoginResult
        }

        // Only DARK selects the dark logo, and every other appearance uses the light one.
        // Bundle.getInt returns 0 for an absent key, so the result is null only when the intent
        // has no extras.
        val appSiteLogo: Int? = if (appearance == Appearance.DARK) {
            intent.extras?.getInt(darkLogoKey)
        } else {
            intent.extras?.getInt(logoKey)
        }

        val email: String? = intent.extras?.getString(emailKey)

        // Cancel, Dismissed and CloseButton all hand back the original login result, which keeps
        // the existing session. NewLogin requests a fresh login instead.
        viewModel.ssoSingleSessionDialogResult.observe(this) { ssoLoginResult ->
            if (ssoLoginResult == SsoSingleSessionDialogResult.Cancel ||
                ssoLoginResult == SsoSingleSessionDialogResult.Dismissed ||
                ssoLoginResult == SsoSingleSessionDialogResult.CloseButton
            ) {
                PipOidc.handleSessionDialogResult(loginResult!!)
                finish()
            } else if (ssoLoginResult == SsoSingleSessionDialogResult.NewLogin) {
                PipOidc.handleSessionDialogResult(SsoLoginResult.StartNewLogin)
                finish()
            }
        }

        setContent {
            SingleSessionPopup(
                viewModel = viewModel,
                appearance = appearance,
                email = email,
                logo = appSiteLogo,
            )
        }
    }

    public companion object {
        /**
         * createIntent and onCreate share these keys, so renaming one on only one side breaks the
         * lookup.
         */
        private const val loginResultKey = "loginResult"
        private const val appearanceKey = "appearance"
        private const val emailKey = "email"
        private const val logoKey = "logo"
        private const val darkLogoKey = "darkLogo"
        private const val appSiteNameKey = "appSiteName"

        /**
         * Only a Success can be packed here, and it is the value the dismissal choices later
         * return.
         */
        fun createIntent(
            email: String,
            loginResult: SsoLoginResult.Success,
            appearance: Appearance,
            appSiteLogo: Int?,
            appSiteLogoDark: Int?,
            appSiteName: String?,
            context: Context,
        ): Intent {
            val intent = Intent(context, SsoSingleSessionDialogActivity::class.java)
            intent.putExtra(emailKey, email)
            intent.putExtra(loginResultKey, loginResult)
            intent.putExtra(appearanceKey, appearance)
            intent.putExtra(logoKey, appSiteLogo)
            intent.putExtra(darkLogoKey, appSiteLogoDark)
            intent.putExtra(appSiteNameKey, appSiteName)
            return intent
        }
    }
}
