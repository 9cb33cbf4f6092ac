/*
 * Runs the login screen: it reads its options from intent extras set by createIntent, starts login
 * through LoginViewModel, and closes once the view model's state reports success, failure or
 * abort. The skippable and onBoarding flags together decide which exit control shows, which
 * analytics events fire and whether completeLogin runs. Every exit goes through finishWithResult,
 * which sets the result and finishes.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import auth.R
import auth.viewmodel.AuthViewModelFactory
import com.drasalor.auth.authentication.LoginViewModel.Companion.LoginStatus
import com.zenvafen.core.model.data.AnalyticsEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Activity which displays the login procedure to the user, in order to obtain the login
 * credentials.
 */
open class LoginActivity : AppCompatActivity() {

    /**
     * A missing extra defaults to true, so an intent built without createIntent gives a skippable
     * screen.
     */
    private val skippable by lazy { intent.getBooleanExtra(EXTRA_SKIPPABLE, true) }
    private val onBoarding by lazy { intent.getBooleanExtra(EXTRA_ONBOARDING, false) }
    private val darkMode by lazy { intent.getBooleanExtra(EXTRA_DARKMODE, false) }
    /**
     * Null when the extra is absent; it is then used as a null menu title and a null analytics
     * property.
     */
    private val skipLabel by lazy { intent.getStringExtra(EXTRA_SKIP_LOGIN_LABEL) }
    /**
     * LoginDrivers must be Parcelable for this lookup; it is null if the extra is missing and is
     * passed to login as is.
     */
    private val loginDrivers by lazy { intent.getParcelableExtra<LoginDrivers>(EXTRA_LOGIN_DRIVERS) }
    /**
     * The factory builds the repository from the application context; viewModels keeps one view
     * model across configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels {
        AuthViewModelFactory(
            AuthRepository(applicationContext, null)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(null)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setTitle("")

        // The up arrow shows only outside onboarding, and the skip menu item only inside it, so at
        // most one exit control appears. For example, onBoarding=true and skippable=true: no
        // arrow, skip item visible.
        val skipButtonVisible = !onBoarding && skippable

        // When skippable is false, skipButtonVisible is false too, so each screen logs exactly one
        // of the two shown events.
        if (skippable) {
            trackSkippableShown()
        } else if (!skipButtonVisible) {
            trackNonSkippableShown()
        }

        supportActionBar?.setDisplayShowHomeEnabled(skipButtonVisible)
        supportActionBar?.setDisplayHomeAsUpEnabled(skipButtonVisible)

        // The state observer is registered before startLogin, so handleLoginState is in place when
        // the view model starts reporting.
        observeLoginState()

        startLogin()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.login, menu)
        return true
    }

    /**
     * Every item, the up arrow included, cancels the screen; only the skip item logs a skip event.
     * Returning true marks the selection as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.skip) {
            trackLoginSkip()
        }
        finishWithResult(Activity.RESULT_CANCELED)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val skipMenuItem = menu.findItem(R.id.skip)
        // Visible only in skippable onboarding, which is the reverse of the up-arrow case set in
        // onCreate.
        skipMenuItem.isVisible = onBoarding && skippable
        skipMenuItem.title = skipLabel
        return super.onPrepareOptionsMenu(menu)
    }

    private fun observeLoginState() {
        // launchIn ties collection to lifecycleScope, so it stops when the activity is destroyed.
        // Because catch comes after onEach, a failure in handleLoginState is printed and ends
        // collection.
        viewModel.uiState
            .onEach {
                handleLoginState(it)
            }
            .catch { it.printStackTrace() }
            .launchIn(lifecycleScope)
    }

    private fun startLogin() {
        viewModel.login(
            activity = this,
            appBack = darkMode,
            loginDrivers = loginDrivers
        )
    }

    private fun handleLoginState(loginState: LoginStatus) {
        // Any other status is ignored, and the screen stays open.
        when (loginState) {
            LoginStatus.LOGIN_SUCCEED -> onLoginSucceeded()
            LoginStatus.LOGIN_FAILED -> onLoginFailed()
            LoginStatus.LOGIN_ABORTED -> onLoginAborted()
            else -> Unit
        }
    }

    private fun onLoginAborted() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    private fun onLoginFailed() {
        Toast.makeText(applicationContext, R.string.login_failed, Toast.LENGTH_SHORT).show()
        finishWithResult(Activity.RESULT_CANCELED)
    }

    private fun onLoginSucceeded() {
        // Only skippable screens log a login conversion, with the skip label attached.
        if (skippable) {
            trackLoginOnSkippable()
        }
        Toast.makeText(applicationContext, R.string.login_succeeded, Toast.LENGTH_SHORT).show()
        finishWithResult(Activity.RESULT_OK)
    }

    private fun finishWithResult(resultCode: Int) {
        // Runs only during onboarding, either after success or on a skippable screen whatever the
        // result. For example, onboarding, not skippable, aborted: not called; onboarding,
        // skippable, skipped: called.
        if (onBoarding && (skippable || resultCode == Activity.RESULT_OK)) {
            viewModel.completeLogin()
        }

        setResult(resultCode)
        finish()
    }

    private fun trackLoginOnSkippable() {
        val properties: MutableMap<String, Any?> = HashMap()
        properties["skipLabel"] = skipLabel
        viewModel.trackAnalytics(
            AnalyticsEvent(
                LOGIN_ON_SKIPPABLE_SCREEN,
                properties
            )
        )
    }

    private fun trackNonSkippableShown() {
        viewModel.trackAnalytics(
            AnalyticsEvent(
                NON_SKIPPABLE_LOGIN_SCREEN_SHOWN,
                HashMap()
            )
        )
    }

    private fun trackLoginSkip() {
        val screenContextVal = intent.getStringExtra(PAGE_CONTEXT)
        // A missing context yields "login"; a context of "home" gives "loginhome", with no
        // separator.
        val screenContext = screenContextVal ?: ""
        val result = "login$screenContext"
        val properties: MutableMap<String, Any?> = HashMap()
        properties["page_screen_name"] = result
        viewModel.trackAnalytics(
            AnalyticsEvent(
                LOGIN_SKIP,
                properties
            )
        )
    }

    private fun trackSkippableShown() {
        val properties: MutableMap<String, Any?> = HashMap()
        properties["skipLabel"] = skipLabel
        viewModel.trackAnalytics(
            AnalyticsEvent(
                SKIPPABLE_LOGIN_SCREEN_SHOWN,
                properties
            )
        )
    }

    companion object {

        /**
         * Only the label and drivers keys are public; the others are used solely within this
         * class.
         */
        private const val PAGE_CONTEXT = "context"
        private const val EXTRA_SKIPPABLE = "skippable"
        private const val EXTRA_ONBOARDING = "onBoarding"
        private const val EXTRA_DARKMODE = "dark_mode"
        const val EXTRA_SKIP_LOGIN_LABEL = "extra_skip_login_label"
        const val EXTRA_LOGIN_DRIVERS = "login_drivers"

        private const val LOGIN_ON_SKIPPABLE_SCREEN = "login_on_skippable_screen"
        private const val NON_SKIPPABLE_LOGIN_SCREEN_SHOWN = "non_skippable_login_screen_shown"
        private const val LOGIN_SKIP = "login_skip"
        private const val SKIPPABLE_LOGIN_SCREEN_SHOWN = "skippable_login_screen_shown"

        /**
         * pageContext is added only when non-null, so trackLoginSkip then falls back to plain
         * "login". Every other extra is always set, which overrides the lazy defaults.
         */
        fun createIntent(
            context: Context,
            pageContext: String?,
            onBoarding: Boolean,
            skippable: Boolean,
            darkMode: Boolean,
            extraSkipLoginLabel: String,
            loginDrivers: LoginDrivers
        ): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            if (pageContext != null) {
                intent.putExtra(PAGE_CONTEXT, pageContext)
            }
            intent.putExtra(EXTRA_SKIPPABLE, skippable)
            intent.putExtra(EXTRA_ONBOARDING, onBoarding)
            intent.putExtra(EXTRA_DARKMODE, darkMode)
            intent.putExtra(EXTRA_SKIP_LOGIN_LABEL, extraSkipLoginLabel)
            intent.putExtra(EXTRA_LOGIN_DRIVERS, loginDrivers)
            return intent
        }
    }
}
