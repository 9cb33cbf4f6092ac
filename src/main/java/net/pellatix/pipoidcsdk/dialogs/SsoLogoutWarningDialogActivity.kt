/*
 * Shows a logout warning as its own activity and passes the user's choice to PipOidc. createIntent
 * packs the appearance, site name and light and dark logo ids into extras, and onCreate reads them
 * back and renders LogoutWarningPopup with Compose. The activity hands the popup its view model
 * and observes the result LiveData on it, then calls PipOidc.logoutHandler and finishes.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.ui.Appearance

class SsoLogoutWarningDialogActivity : AppCompatActivity() {

    private val viewModel: SsoLogoutWarningViewModel by viewModels()

    /**
     * These extra keys are shared by createIntent and onCreate, and onCreate reads the appearance
     * extra by the same literal string.
     */
    companion object {
        private const val appearanceKey = "appearance"
        private const val appSiteNameKey = "appSiteName"
        private const val logoKey = "logo"
        private const val darkLogoKey = "darkLogo"

        fun createIntent(
            context: Context,
            appearance: Appearance,
            appSiteName: String?,
            @DrawableRes appSiteLogo: Int?,
            @DrawableRes appSiteLogoDark: Int?
        ): Intent {
            return Intent(context, SsoLogoutWarningDialogActivity::class.java).apply {
                putExtra(appearanceKey, appearance)
                putExtra(appSiteNameKey, appSiteName)
                putExtra(logoKey, appSiteLogo)
                putExtra(darkLogoKey, appSiteLogoDark)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // On API 33 and up the typed getSerializableExtra is used, and a missing appearance falls
        // back to Appearance.DEFAULT.
        val appearance =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("appearance", Appearance::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("appearance") as Appearance
            } ?: Appearance.DEFAULT

        // Only DARK picks the dark logo, so every other appearance, DEFAULT included, gets the
        // light one.
        val logo = if (appearance == Appearance.DARK)
            intent.extras?.getInt(darkLogoKey)
        else intent.extras?.getInt(logoKey)

        val appSiteName = intent.getStringExtra(appSiteNameKey)
        // Cancel, Dismissed and Close all pass false to logoutHandler, and only Logout passes
        // true. runBlocking holds the main thread until the handler returns, so finish runs after
        // it.
        viewModel.logoutDialogResult.observe(this) {
            when (it) {
                is SsoLogoutWarningResult.Cancel, SsoLogoutWarningResult.Dismissed, SsoLogoutWarningResult.Close -> {
                    runBlocking { PipOidc.logoutHandler(false) }
                    finish()
                }

                SsoLogoutWarningResult.Logout -> {
                    runBlocking { PipOidc.logoutHandler(true) }
                    finish()
                }
            }
        }
        setContent {
            LogoutWarningPopup(viewModel, appearance, appSiteName, logo)
        }
    }
}
