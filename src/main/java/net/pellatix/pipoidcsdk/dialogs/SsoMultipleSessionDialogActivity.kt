/*
 * Shows a Compose popup listing the SSO sessions passed in through intent extras, and turns the
 * user's choice into calls on PipOidc before finishing. The view model carries two LiveData
 * streams. A selected session is passed to PipOidc and then recorded as the Selected result. The
 * dialog result itself maps the cancel, dismiss and new-login outcomes to SsoLoginResult reports.
 * onDestroy reports a cancel when the activity finishes with no result recorded, and createIntent
 * writes the extras under the same keys onCreate reads.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

internal  class SsoMultipleSessionDialogActivity: AppCompatActivity()
{
    companion object {
        private const val pipSessionsKey = "pipSessions"
        private const val appearanceKey = "appearance"
        private const val logoKey = "logo"
        private const val darkLogoKey = "darkLogo"
        private const val appSiteNameKey = "appSiteName"

        /**
         * The logo Ints go in as nullable values, and onCreate later reads whichever one matches
         * the appearance.
         */
        fun createIntent(pipSessions: ArrayList<PipSession>, appearance: Appearance?, appSiteLogo: Int?, appSiteLogoDark: Int?, appSiteName: String?, context: Context): Intent {
            val intent = Intent(context, SsoMultipleSessionDialogActivity::class.java).apply {
                putExtra(pipSessionsKey, pipSessions)
                putExtra(appearanceKey, appearance)
                putExtra(logoKey, appSiteLogo)
                putExtra(darkLogoKey, appSiteLogoDark)
                putExtra(appSiteNameKey, appSiteName)
            }
            return intent
        }
    }

    private val viewModel: SsoMultipleSessionDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // API 33 adds a typed getter; older versions need the deprecated call plus a cast, and a
        // missing appearance falls back to DEFAULT.
        val appearance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(appearanceKey, Appearance::class.java)
        } else {
            intent.getSerializableExtra(appearanceKey) as Appearance?
        } ?: Appearance.DEFAULT

        val pipSessions: List<PipSession> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(pipSessionsKey, PipSession::class.java)
        } else {
            // The older getter returns an untyped list, so each element is cast.
            intent.getParcelableArrayListExtra<PipSession?>(pipSessionsKey)?.map { it as PipSession }
        } ?: emptyList()

        var logoResource: Int? = null
        // Only DARK picks the dark logo; DEFAULT and every other appearance use the light one.
        // getInt returns 0 when the extra is absent or null.
        if(appearance == Appearance.DARK) {
            logoResource = intent.extras?.getInt(darkLogoKey)
        }
        else {
            logoResource = intent.extras?.getInt(logoKey)
        }

        val appSiteName = intent.extras?.getString(appSiteNameKey)

        // runBlocking holds the main thread until PipOidc has handled the session. Only then is
        // Selected set, which also stops onDestroy from reporting a cancel.
        viewModel.selectedSession.observe(this) { session ->
            runBlocking(Dispatchers.IO) {
                PipOidc.handleSessionSelected(session, true)
            }
            viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Selected)
            finish()
        }

        viewModel.ssoMultipleSessionsDialogResult.observe(this) {
            // Selected only finishes, because the session was already handed over in the observer
            // above; Cancel and Dismissed both report CanceledByUser.
            when (it) {
                SsoMultipleSessionsDialogResult.Cancel,
                SsoMultipleSessionsDialogResult.Dismissed -> {
                    PipOidc.handleSessionDialogResult(result = SsoLoginResult.CanceledByUser)
                    finish()
                }
                SsoMultipleSessionsDialogResult.Selected -> {
                    finish()
                }
                SsoMultipleSessionsDialogResult.NewLogin -> {
                    PipOidc.handleSessionDialogResult(result = SsoLoginResult.StartNewLogin)
                    finish()
                }
                null -> {}
            }
        }

        setContent {
            MultipleSessionsPopup(viewModel, pipSessions, appearance, appSiteName, logoResource)
        }
    }

    /**
     * isFinishing rules out destruction for a configuration change, where the view model and its
     * recorded result survive.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Finishing without any dialog result counts as a cancel by the user
        if (isFinishing && !viewModel.ssoMultipleSessionsDialogResult.isInitialized) {
            PipOidc.handleSessionDialogResult(result = SsoLoginResult.CanceledByUser)
        }
    }
}
