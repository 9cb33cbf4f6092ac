/*
 * Runs a browser-based login: it reads the login URL, code verifier and appearance from its launch
 * intent, asks ChromeTabViewModel to prepare a custom tab, and reacts in Compose to the view
 * model's state. When the tab is ready it is started. A deep link arriving through onNewIntent is
 * handed back to the view model. Completion finishes the activity, cancellation reports
 * LoginCanceled, and a tab setup error falls back to an embedded web view. onResume treats coming
 * back after the tab was opened as a possible user cancel.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import net.pellatix.pipoidcsdk.ui.Appearance
import java.net.URL

class PipLoginActivity : AppCompatActivity() {
    private val viewModel: ChromeTabViewModel by viewModels()

    companion object {
        private const val loginUrlKey = "loginUrl"
        private const val codeVerifierKey = "codeVerifier"
        private const val appearanceKey = "appearance"

        // Bundles the three values onCreate reads back; URL and Appearance travel as Serializable
        // extras under the private keys above.
        fun createIntent(
            context: Context,
            appearance: Appearance,
            loginUrl: URL,
            codeVerifier: String,
        ): Intent {
            val intent = Intent(context, PipLoginActivity::class.java)
            intent.putExtra(appearanceKey, appearance)
            intent.putExtra(loginUrlKey, loginUrl)
            intent.putExtra(codeVerifierKey, codeVerifier)

            return intent
        }
    }

    /**
     * Set when the custom tab is launched and checked in onResume, so the first resume after
     * onCreate is not mistaken for a return from the tab.
     */
    private var mCustomTabsOpened = false

    /**
     * DEEPLINK_HANDLING counts as finished so the resume that follows a redirect into the app does
     * not report a cancel while the deep link is still being processed.
     */
    private fun loginIsFinished(chromeTabState: ChromeTabViewState): Boolean {
        return chromeTabState.state == ChromeTabLoginState.DEEPLINK_HANDLING || chromeTabState.state == ChromeTabLoginState.LOGIN_COMPLETE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getSerializableExtra overload; older versions use the
        // deprecated untyped one with a cast.
        val loginUrl =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(loginUrlKey, URL::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(loginUrlKey) as URL?
            }

        // Without a URL or a verifier the login cannot proceed, so an UnknownException is reported
        // and the activity closes before any UI is set.
        if (loginUrl == null) {
            PipOidc.onCustomTabLoginResult(
                LoginResult.Failure.UnknownException(
                    "Login URL is null when creating activity that manages the custom tab",
                    null
                )
            )
            finish()
            return
        }

        val codeVerifier = intent.getStringExtra(codeVerifierKey)

        if (codeVerifier == null) {
            PipOidc.onCustomTabLoginResult(
                LoginResult.Failure.UnknownException(
                    "CodeVerifier is null when creating activity that manages the custom tab",
                    null
                )
            )
            finish()
            return
        }

        supportActionBar?.hide()

        val appearance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(appearanceKey, Appearance::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(appearanceKey) as Appearance
        }
            ?: Appearance.DEFAULT

        // Any appearance other than DARK, including DEFAULT, picks the light colour; this id is
        // passed to both the custom tab and the web view fallback.
        val loginBackgroundResourceId = if (appearance == Appearance.DARK) {
            R.color.darkModeLoginBg
        } else {
            R.color.lightModeLoginBg
        }

        setContent {
            val chromeTabState by viewModel.state.collectAsState()

            // The when runs again on each recomposition caused by a new state value; states not
            // listed show nothing.
            when (chromeTabState.state) {
                ChromeTabLoginState.CHROME_TABS_READY -> {
                    // Set before starting the tab so the onResume after the user comes back can
                    // tell the tab was shown.
                    mCustomTabsOpened = true
                    startActivity(chromeTabState.launchIntent)
                }
                ChromeTabLoginState.LOGIN_COMPLETE -> finish()
                ChromeTabLoginState.LOGIN_CANCELED -> {
                    PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
                    finish()
                }

                ChromeTabLoginState.CHROME_TABS_INIT_ERROR -> {
                    // When custom tabs cannot be initialised, an embedded web view runs the same
                    // login with the code verifier; its callback reports the result on a
                    // background dispatcher and closes the activity.
                    val webViewResult = try {
                        val webView = PipOidc.buildLoginWebView(
                            this,
                            loginUrl,
                            codeVerifier,
                        ) { result ->
                            CoroutineScope(Dispatchers.Default).launch {
                                PipOidc.onCustomTabLoginResult(result)
                            }
                            finish()
                        }
                        // Detach the web view from any previous parent before showing it
                        (webView.parent as? ViewGroup)?.removeView(webView)
                        webView
                    } catch (e: MissingWebViewPackageException) {
                        PipOidc.onCustomTabLoginResult(
                            LoginResult.Failure.NoCustomTabOrWebViewException(e)
                        )
                        finish()
                        return@setContent
                    }

                    WebViewFallbackLogin(this, webViewResult, appearance, loginBackgroundResourceId)
                }

                else -> Unit
            }
        }

        // Starts the view model's tab preparation; the state changes it emits drive the when block
        // above.
        viewModel.launchCustomTabs(applicationContext, loginUrl, loginBackgroundResourceId)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without data are ignored; the redirect deep link goes to the view model, which
        // moves the state on.
        val deepLink = intent.data ?: return
        viewModel.handleDeepLink(deepLink)
    }

    override fun onResume() {
        super.onResume()

        // If the custom tab has been closed by the user, we inject a LoginCanceled failure.
        // This is detected by checking if the custom tab has been previously opened.
        if (mCustomTabsOpened) {
            // A new composition reads the current state; unless a deep link is being handled or
            // the login is complete, the login is reported as canceled. The flag is reset and the
            // activity finishes in either case.
            setContent {
                val chromeTabState by viewModel.state.collectAsState()
                when (loginIsFinished(chromeTabState)) {
                    true -> Unit
                    else -> {
                        PipOidc.onCustomTabLoginResult(
                            LoginResult.Failure.LoginCanceled()
                        )
                    }
                }
            }
            mCustomTabsOpened = false
            finish()
        }
    }
}
