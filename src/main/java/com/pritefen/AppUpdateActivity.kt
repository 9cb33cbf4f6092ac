/*
 * Builds the main view model lazily on first use and watches the dynamic config flag from
 * onCreate. Each true value brings up the update dialog unless one is already showing. The dialog
 * cannot be dismissed, and its button opens the store listing and finishes the activity. A false
 * value changes nothing, so a dialog that is already up stays.
 */
package com.pritefen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.AdLoaderProvider
import app.di2.AnalyticsProvider
import app.di2.ContentStoreProvider
import app.di2.DatabaseDaoProvider
import app.di2.DatabaseProvider
import app.di2.DynamicCacheProvider
import app.di2.EventBusProvider
import app.di2.MappingStoreProvider
import app.di2.MediaDaoProvider
import app.di2.MediaUseCaseProvider
import app.di2.PlaybackHandlerProvider
import app.di2.PlayerEngineProvider
import app.di2.RemoteConfigProvider
import app.di2.TrackerClientProvider
import app.main2.MainViewModel
import app.paywall.TemptationAppearanceProvider
import config.ThemingRepository

/**
 * The base of the main screen: holds its view model (deep links, paywall, weather, badges) and
 * blocks the app with the forced-update dialog while the dynamic config requires a newer version.
 */
abstract class AppUpdateActivity : AppCompatActivity() {

    /**
     * viewModels keeps the instance across configuration changes, so createMainViewModel runs only
     * when this activity has no MainViewModel yet.
     */
    internal val updateViewModel: MainViewModel by viewModels {
        viewModelFactory { initializer { createMainViewModel() } }
    }

    /** The view model's dependencies, from the app's provider factories (the singleton component's bindings). */
    private fun createMainViewModel(): MainViewModel {
        // The view model outlives the activity, so the providers get the application context, not
        // this activity.
        val context = applicationContext
        val database = DatabaseProvider.getDatabase(context)
        val loginSessionManager = EventBusProvider.getEventBus(context)
        val analytics = AnalyticsProvider.getAnalyticsDelegate()
        val appearance = TemptationAppearanceProvider()
        val deepLinkHandler = TrackerClientProvider.getTrackerClient(context)
        // Arguments are positional, so their order must follow MainViewModel's constructor; the
        // same tracker client, event bus and database feed several of them.
        return MainViewModel(
            deepLinkHandler,
            ContentStoreProvider.createContentStore(RemoteConfigProvider.getRemoteConfig()),
            MappingStoreProvider.createMappingStore(DatabaseDaoProvider.createDatabaseDao(database)),
            ThemingRepository(),
            loginSessionManager,
            ((application as MainApplication).generatedComponent() as MainApplicationComponent).temptationAuthProvider,
            MediaUseCaseProvider.createMediaUseCase(deepLinkHandler),
            DynamicCacheProvider.createDynamicCache(context),
            PlaybackHandlerProvider.getPlaybackHandler(context),
            AdLoaderProvider.createAdLoader(loginSessionManager, analytics, appearance),
            PlayerEngineProvider.createPlayerEngine(context, MediaDaoProvider.createMediaDao(database)),
        )
    }

    /**
     * Kept so that repeated true values while the dialog is up do not stack dialogs.
     */
    private var updateDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the activity as owner, the dialog is only requested while the activity is at least
        // started.
        updateViewModel.dynamicConfigLiveData.observe(this, Observer { updateRequired ->
            if (updateRequired) showForcedUpdate()
        })
    }

    private fun showForcedUpdate() {
        if (updateDialog?.isShowing == true) return
        // Not cancellable: back and outside taps do nothing, and pressing the button also closes
        // the dialog.
        updateDialog = AlertDialog.Builder(this)
            .setTitle(R.string.force_update_title)
            .setMessage(R.string.force_update_message)
            .setCancelable(false)
            .setPositiveButton(R.string.force_update_button) { _, _ -> openStore() }
            .show()
    }

    private fun openStore() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // The market scheme needs an app that handles it; without one, startActivity throws
        // ActivityNotFoundException and the same listing opens on the web.
        try {
            startActivity(market)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + packageName)))
        }
        // Finishing after either intent means this activity does not stay behind the store page.
        finish()
    }

    private companion object {
        const val STORE_URL = "https://play.google.com/store/apps/details?id="
    }
}
