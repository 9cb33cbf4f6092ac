/*
 * Routes incoming deep links to screens. A link can come from the launch intent, from
 * dispatchDeeplink, or from a finished login. Each one is passed to
 * updateViewModel.processDeeplink. The view model then emits a DeepLinkNavigationBundle through
 * deeplinkNavigation. The observer in onCreate first selects the world tab and then dispatches on
 * the bundle's action string. Most targets are reached through the MainActivity nav controller, so
 * these methods cast this to MainActivity, and any other subclass would fail with a
 * ClassCastException. Other targets start separate activities, the in-app browser or outside apps.
 */
package com.pritefen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import browser.InAppBrowser
import com.drasalor.auth.authentication.LoginDrivers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.bralavio.BralaVioActivity
import com.pritefen.extension.navigateIfDestinationExists
import com.pritefen.extension.navigateSafely
import com.pritefen.extension.requestPinNetBinnenWidget
import app.common.DeepLinkHandler
import common.HostUtils
import app.common.isRegion
import app.deeplink.DeepLinkNavigationBundle
import app.deeplink.DeepLinkRequest
import app.deeplink4.DeepLinkParser
import app.deeplink4.Deeplink
import app.deeplink3.GameOverlayLauncher
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.video.recommendations.MCDPGVideoRecommendationsLauncher
import app.remoteconfig.RemoteConfigStore
import app.auth.session.LoginSessionManager
import app.main.AdTrackingProvider

abstract class DeeplinkActivity : AppUpdateActivity(), DeepLinkHandler {

    /**
     * This must be assigned before a podcast-player link arrives. Otherwise playPodcast throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audioLauncher: MCDPGAudioLauncher
    /**
     * Its sub2 value is handed to the game overlay and to the video recommendations launcher.
     */
    val viewModel = LoginSessionManager(this)

    /** Selects the world's tab; the main screen implements it. */
    abstract fun navigateToSection(section: NavSection, payload: HashMap<String, Any?>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null emissions are skipped. The tab switch runs before the action dispatch, so the
        // screen is opened from within the selected world.
        updateViewModel.deeplinkNavigation.observe(this, Observer { result ->
            result?.let {
                navigateToSection(it.worldIndex, it.payload)
                handleDeeplink(it)
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        updateViewModel.clear()
    }


    /*Responsible for passing deeplink to deep link Manager*/

    fun handleIncomingLink() {
        val intent = (this as MainActivity).intent
        // Links whose host fails HostUtils.isAppHost are ignored here.
        if (HostUtils.isAppHost(intent.data?.host)) {
            // A match in the navigation graph's own deep links takes priority. Only links the
            // graph does not handle reach the view model.
            if (!this.navController.handleDeepLink(this.intent)) {
                updateViewModel.processDeeplink(
                    DeepLinkRequest(
                        this.intent.data,
                        this.referrer
                    )
                )
                this.intent.data = null // clear intent data after storing it in viewModel
            }
        }
    }

    /**
     * Unlike handleIncomingLink, this skips the host check and the graph match and forwards the
     * source string with the request.
     */
    override fun dispatchDeeplink(uri: Uri?, source: String?) {
        updateViewModel.processDeeplink(DeepLinkRequest(uri, this.referrer, source))
    }


    private fun handleDeeplink(deeplinkBundle: DeepLinkNavigationBundle) {
        val deeplinkUri = deeplinkBundle.deeplinkUri
        // The action strings mix HANDLE_ names with lower-case deeplink_ names. They must match
        // exactly what the view model emits, because an unknown action falls into the empty else
        // branch. The external-domain, campaign and inapp_browser actions all go through
        // handleDeeplinkUrl.
        when (deeplinkBundle.action) {
            "HANDLE_HOME" -> navigateHome()
            "HANDLE_EXTERNAL_DOMAIN" -> handleDeeplinkUrl(deeplinkBundle.deeplinkUrl)
            "HANDLE_ARTICLE_DETAIL" -> deeplinkBundle.articleId?.let {
                // A null articleId makes this action do nothing.
                openArticle(
                    it,
                    deeplinkBundle.payload,
                    deeplinkBundle.worldIndex
                )
            }

            "HANDLE_MAILTO_NATIVELY" -> sendEmail(deeplinkUri)
            "HANDLE_LOGIN" -> startLoginForResult(deeplinkUri!!)
            "HANDLE_EOY_TOOL" -> openEndOfYearTool()
            "HANDLE_VACANCIES_NATIVELY" -> openVacancies(
                deeplinkBundle.deeplinkUrl,
                deeplinkBundle.sectionTitle
            )

            "HANDLE_OBITUARIES_NATIVELY" -> openObituaries(deeplinkBundle.deeplinkUrl)
            "HANDLE_TVGUIDE_NATIVELY" -> openTvGuide(deeplinkBundle.deeplinkUrl)
            "HANDLE_FOOTBALL_CENTER_NATIVELY" -> openFootballCenter(deeplinkBundle.deeplinkUrl)
            "HANDLE_REPORT_NEWS_NATIVELY" -> openBralaVio()
            "HANDLE_LIVE_BLOG_NATIVELY" -> openSelriTia(deeplinkBundle.deeplinkUrl)
            "HANDLE_DIGITAL_PAPER" -> openDigitalPaper(deeplinkBundle.deeplinkUrl)
            "HANDLE_SECTION_DEEPLINK" -> {
                // The bundle is only changed for the weather section; every other key passes
                // through unchanged.
                val bundle = addSectionTitle(deeplinkBundle)
                openSection(bundle.sectionKey, bundle.sectionTitle)
            }

            "HANDLE_FUN_WORLD_NATIVELY" -> openFunWorldDeeplink(deeplinkBundle.payload)
            "HANDLE_VIDEO_WORLD_NATIVELY" -> deeplinkBundle.videoId?.let {
                // With a videoId, the recommendations overlay opens. Without one, the video tab
                // opens with the payload.
                openVideoWorld(
                    it
                )
            } ?: openVideoTab(deeplinkBundle.payload)

            "HANDLE_CHANGE_REGION_NATIVELY" -> openRegionTab()
            "HANDLE_PUSH_SETTING_NATIVELY" -> openPushSettings(deeplinkBundle.deeplinkUrl)
            "ADD_NET_BINNEN_WIDGET" -> applicationContext.requestPinNetBinnenWidget()
            "HANDLE_PRIVACY_NATIVELY" -> openPrivacySettings()
            "HANDLE_PODCAST_DESTINATION_NATIVELY" -> openPodcastDestination(
                deeplinkBundle.payload
            )

            "HANDLE_PODCAST_PLAYER_NATIVELY" -> deeplinkBundle.podcastPlayerId?.let {
                // A null podcastPlayerId makes this action do nothing.
                playPodcast(it)
            }

            "deeplink_read_later" -> openReadLaterTab()
            "deeplink_listen_later" -> openListenLaterTab()


            "deeplink_dossier" -> openDossier(deeplinkBundle.dossierId)
            "HANDLE_CAMPAIGN_NATIVELY" -> handleDeeplinkUrl(deeplinkBundle.deeplinkUrl)
            "outside_app" -> openUriExternally(deeplinkUri)

            "inapp_browser" -> handleDeeplinkUrl(deeplinkBundle.deeplinkUrl)

            else -> {
                // No matching action, no navigation
            }
        }
    }

    private fun addSectionTitle(
        deeplinkBundle: DeepLinkNavigationBundle
    ): DeepLinkNavigationBundle {
        return if (deeplinkBundle.sectionKey == "weather") {
            // The weather title comes from string resources and is stored in the payload under
            // "section_title".
            deeplinkBundle.payload["section_title"] = getString(R.string.weather_title)
            deeplinkBundle.copy(payload = deeplinkBundle.payload)
        } else {
            deeplinkBundle
        }
    }

    private fun navigateHome() {
        // Every activity of this task below and including this one is finished. Then a fresh
        // ConsentPrivacyActivity starts; addFlags(0) adds no flags.
        finishAffinity()
        startActivity(Intent(this, ConsentPrivacyActivity::class.java).addFlags(0))
    }

    protected fun openArticle(
        articleId: String,
        payload: HashMap<String, Any?>,
        destinationIndex: NavSection
    ) {
        // For a region destination the current tab is kept. Otherwise the app switches to NEWS,
        // unless the current destination is stay_on_region_or_news_world, or the destination is
        // NO_CHANGES_NEEDED while REGION is selected. For example, VIDEO switches to NEWS, and
        // NO_CHANGES_NEEDED with REGION selected stays on region.
        if (!destinationIndex.isRegion()) {
            val currentSection = (this as MainActivity).navController.currentDestination
            if ((currentSection == null
                        || currentSection.id != R.id.stay_on_region_or_news_world)
                && (destinationIndex != NavSection.NO_CHANGES_NEEDED
                        || this.selectedSection != NavSection.REGION)
            ) {
                this.navigateToSection(NavSection.NEWS, payload)
            }
        }

        // The flag is true only when the payload holds the String "true". A Boolean true does not
        // equal the String, so it gives false.
        val fromWidgetOpen = "true" == payload["fromWidgetOpen"]
        // A navigation failure is printed and reported to Crashlytics instead of ending the deep
        // link flow.
        try {
            (this as MainActivity).navController.navigate(
                R.id.articleFragment,
                bundleOf(
                    "articleIds" to arrayOf(articleId),
                    "selectedArticleId" to articleId,
                    "fromWidgetOpen" to fromWidgetOpen
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun handleDeeplinkUrl(deeplinkUrl: String?) {
        // A null URL is ignored. Otherwise the intent data is cleared, the URL opens in the in-app
        // browser, and the view model is told the link was handled.
        if (deeplinkUrl != null) {
            intent.data = null
            InAppBrowser.openUrl(deeplinkUrl, "", applicationContext)
            updateViewModel.markDeeplinkHandled()
        }
    }

    private fun startLoginForResult(uri: Uri) {
        // The login screen receives the original link twice: as a driver argument and as the
        // intent data. The result comes back in onActivityResult under REQUEST_CODE_LOGIN.
        val intent = LoginSessionManager.createLoginIntent(
            this, loginDrivers = LoginDrivers(
                "PZ",
                "deeplink",
                uri.toString()
            )
        )
        intent.data = uri
        startActivityForResult(intent, REQUEST_CODE_LOGIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned link is processed again only after a successful login that returns data. A
        // cancelled login (RESULT_CANCELED) drops it.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK && data != null) {
            data.data?.let {
                updateViewModel.processDeeplink(DeepLinkRequest(it, this.referrer))
            }
        }
    }

    private fun openUriExternally(uri: Uri?) {
        // A null uri is ignored. The new-task flag is required because the view intent is started
        // from the application context.
        uri?.let {
            val intent = Intent(Intent.ACTION_VIEW, it).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            applicationContext.startActivity(intent)
        }
    }

    private fun openDigitalPaper(deeplinkUrl: String?) {
        // A null URL means no navigation happens.
        if (deeplinkUrl != null) {
            (this as MainActivity).navController.navigate(
                R.id.webViewFragment,
                bundleOf(
                    "WEBVIEW_URL" to deeplinkUrl,
                    "WEBVIEW_TITLE" to this.getString(R.string.epaper_title)
                )
            )
        }
    }

    private fun openEndOfYearTool() {
        navigateIfDestinationExists(
            (this as MainActivity).navController,
            R.id.endOfYearFragment,
            bundleOf("WEBVIEW_TITLE" to this.getString(R.string.end_of_year_title))
        )
    }

    private fun openSection(key: String?, title: String?) {
        // A null title is passed on as an empty string.
        navigateIfDestinationExists(
            (this as MainActivity).navController,
            R.id.sectionOverviewFragment,
            bundleOf("key" to key, "title" to (title ?: ""))
        )
    }

    private fun openVacancies(
        deeplinkUrl: String?,
        sectionTitle: String?
    ) {
        // A null URL is passed on as is here and in openObituaries, while openTvGuide and
        // openFootballCenter skip a null URL.
        navigateIfDestinationExists(
            (this as MainActivity).navController,
            R.id.vacanciesWebViewFragment,
            bundleOf("WEBVIEW_URL" to deeplinkUrl, "WEBVIEW_TITLE" to sectionTitle)
        )
    }

    private fun openObituaries(deeplinkUrl: String?) {
        navigateIfDestinationExists(
            (this as MainActivity).navController,
            R.id.obituariesWebViewFragment,
            bundleOf(
                "WEBVIEW_URL" to deeplinkUrl,
                "WEBVIEW_TITLE" to this.getString(R.string.obituaries_title)
            )
        )
    }

    private fun openTvGuide(deeplinkUrl: String?) {
        if (deeplinkUrl != null) {
            navigateIfDestinationExists(
                (this as MainActivity).navController,
                R.id.registeredWebViewFragment,
                bundleOf(
                    "WEBVIEW_URL" to deeplinkUrl,
                    "WEBVIEW_TITLE" to this.getString(R.string.tv_guide_title)
                )
            )
        }
    }

    private fun openFootballCenter(deeplinkUrl: String?) {
        if (deeplinkUrl != null) {
            navigateIfDestinationExists(
                (this as MainActivity).navController,
                R.id.footballWebViewFragment,
                bundleOf(
                    "WEBVIEW_URL" to deeplinkUrl,
                    "WEBVIEW_TITLE" to this.getString(R.string.football_title),
                    "WEBVIEW_KEY" to getString(R.string.football_key)
                )
            )
        }
    }

    private fun openBralaVio() {
        // BralaVioActivity is started with the application context rather than this activity.
        BralaVioActivity.start(applicationContext)
    }

    private fun openSelriTia(deeplinkUrl: String?) {
        deeplinkUrl?.let {
            InAppBrowser.openUrl(it, null, applicationContext)
        }
    }

    private fun openRegionTab() {
        (this as MainActivity).navController.navigate(R.id.menu_region_world)
    }

    private fun openFunWorldDeeplink(payload: HashMap<String, Any?>) {
        // A missing "deeplink_games" entry makes deeplink null, which opens fun_world with an
        // empty bundle. A parsed DeeplinkTarget launches the game overlay, which reads
        // viewModel.sub2 through a lambda. A Route opens fun_world with the route.
        val destination = payload["deeplink_games"] as String?
        when (val deeplink = destination?.let { DeepLinkParser().parseDeepLink(it) }) {
            is Deeplink.DeeplinkTarget -> {
                GameOverlayLauncher.launch(
                    this@DeeplinkActivity,
                    deeplink
                ) { viewModel.sub2 }
            }

            is Deeplink.Route -> {
                this.navigateToDestination(R.id.fun_world, bundleOf("route" to deeplink.route))
            }

            null -> {
                navigateToDestination(R.id.fun_world, bundleOf())
            }
        }
    }

    private fun openVideoWorld(videoId: String) {
        // The last argument is a boolean read from RemoteConfigStore for the autoplay-next video
        // overlay flag.
        MCDPGVideoRecommendationsLauncher.launch(
            this,
            videoId,
            AdTrackingProvider.getCxenseId(),
            viewModel.sub2,
            RemoteConfigStore.getBoolean("FEATURE_VIDEO_OVERLAY_AUTOPLAYNEXT", "disabled")
        )
    }

    private fun openVideoTab(payload: HashMap<String, Any?>) {
        // The payload's "deeplink_videos" value is forwarded under the same key, or null if it is
        // absent.
        this.navigateToDestination(
            R.id.video_world,
            bundleOf("deeplink_videos" to payload["deeplink_videos"])
        )
    }

    private fun openPodcastDestination(payload: HashMap<String, Any?>) {
        (this as MainActivity).navController.navigate(
            R.id.podcasts_world,
            bundleOf("deeplink_podcasts" to payload["deeplink_podcasts"])
        )
    }

    private fun playPodcast(podcastPlayerId: String) {
        val playbackMode = MCDPGAudioPlayerPlaybackMode.Unknown
        // This requires audioLauncher to be set. The podcast is launched with true and an Unknown
        // playback mode.
        audioLauncher.launchPodcast(
            podcastPlayerId,
            true,
            playbackMode
        )
    }

    private fun openPushSettings(deeplinkUrl: String?) {
        navigateSafely(
            (this as MainActivity).navController,
            R.id.menu_notification_settings_world,
            bundleOf("deeplink" to deeplinkUrl)
        )
    }

    private fun openPrivacySettings() {
        (this as MainActivity).navController.navigate(R.id.menu_privacy_world)
    }

    private fun openReadLaterTab() {
        (this as MainActivity).navController.navigate(R.id.menu_read_later_world)
    }

    private fun openListenLaterTab() {
        (this as MainActivity).navController.navigate(
            R.id.menu_read_later_world,
            bundleOf("podcasts_tab_active" to true)
        )
    }

    private fun popUpToInclusive(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    /**
     * The back stack is cleared up to and including the graph's start destination before the
     * target is pushed. For a stack of [start, article], navigating to fun_world leaves only
     * [fun_world].
     */
    private fun navigateToDestination(
        destination: Int,
        bundle: Bundle
    ) {
        (this as MainActivity).navController
            .navigate(
                destination,
                bundle,
                navOptions {
                    configureNavOptions(
                        this
                    )
                })
    }

    private fun configureNavOptions(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(
            (this as MainActivity).navController.graph.findStartDestination().id
        ) { popUpToInclusive(this) }
        // Single-top avoids a second copy when the target is already on top. No saved state is
        // restored, so the world always opens fresh.
        navOptions.launchSingleTop = true
        navOptions.restoreState = false
    }

    private fun openDossier(dossierId: String?) {
        (this as MainActivity).navController.navigate(
            R.id.dossier_detail,
            bundleOf("dossierId" to dossierId)
        )
    }

    private fun sendEmail(mailToString: Uri?) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A null mailto Uri leaves the intent without data.
            data = mailToString
        }
        // When no app can handle the mailto intent, the failure is reported rather than crashing
        // the deeplink flow.
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    companion object {
        /**
         * onActivityResult recognises a login result by this code alone. Any other request using
         * the same code would be treated as a login.
         */
        private const val REQUEST_CODE_LOGIN = 12
    }


}
