/*
 * Hosts a game web page in Compose and bridges events between the page and the app in both
 * directions. GameWebView renders according to the view model's state: the web view, with a
 * spinner while loading, when Ready; an error page with retry when Error; nothing otherwise. When
 * the page finishes loading, handshake events are queued on the publisher, and EventTransmitter
 * drains the publisher into whichever web view is active, reporting each sent event to the view
 * model. Events from the page go to the view model, then through onGameEventReceived, which maps
 * them to GameWebViewEvent callbacks and uses the PGSDK version learned in the handshake to gate
 * legacy events.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.PgsdkVersion
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel.ViewState
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebView
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun GameWebView(
    config: AmaliaGameConfig,
    gameEventPublisher: TransmittableGameEventPublisher,
    modifier: Modifier = Modifier,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onWebViewError: (GameWebPageMonitorException) -> Unit,
    viewModel: GameWebViewViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(config) },
    clientProvider: GameWebViewClientProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    startParamsProvider: PgsdkStartParamsProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get {
            // The view model and the start parameters are both built from the same config, so the
            // session and URL shown match the InitGame parameters sent later.
            parametersOf(config)
        },
) {
    // Stays Unknown until the page answers RequestPgsdkVersion, so legacy events such as
    // GoToArticle and LegacyShare are honoured until a version response arrives.
    var pgsdkVersion by remember { mutableStateOf<PgsdkVersion>(PgsdkVersion.Unknown) }
    // Null until onCreate runs; every new value restarts EventTransmitter's effect, which is keyed
    // on this web view.
    var activeWebView by remember { mutableStateOf<WebView?>(null) }

    val gameContainerColors = LocalGameContainerColors.current
    val backgroundColor = gameContainerColors.idleContainerBackground
    // Read during composition and captured by the page-loaded callback, which sends it in
    // HostInfo.
    val isDarkMode = isSystemInDarkTheme()

    // Placed outside the state switch so collection runs whatever the view state is; while the web
    // view is null, batches are collected but neither sent nor marked consumed.
    EventTransmitter(webView = activeWebView, publisher = gameEventPublisher, model = viewModel)

    Box(
        modifier =
            modifier
                .background(color = backgroundColor)
                .fillMaxSize(),
    ) {
        // Any state other than Ready or Error draws nothing over the background.
        when (val state = viewModel.state) {
            is ViewState.Ready -> {
                SimpleStateWebView(
                    sessionId = config.sessionId,
                    url = config.meta.url,
                    onCreate = { webView ->
                        webView.apply {
                            // The chrome client comes from the provider unchanged; only the page
                            // client below is given a load callback.
                            webChromeClient = clientProvider.webChromeClient
                            // On page load the order is: notify the view model, queue the
                            // handshake events, report GameLoaded, then clear the cache.
                            webViewClient = clientProvider.getWebViewClient { webView ->
                                viewModel.onGameWebPageLoaded(webView = webView, onError = onWebViewError)
                                transmitInitialEvents(
                                    isHostedInDarkMode = isDarkMode,
                                    publisher = gameEventPublisher,
                                    startParamsProvider = startParamsProvider,
                                )
                                onWebViewEvent(GameWebViewEvent.GameLoaded)
                                // Passing true also clears disk-cached files, not only in-memory
                                // resources.
                                webView.clearCache(true)
                            }
                            setBackgroundColor(backgroundColor.toArgb())
                            setupGameRequiredConfig()
                            // Each incoming event reaches the view model before it is mapped;
                            // pgsdkVersion is read when the event arrives, so the latest version
                            // response is used.
                            setupGameEventListener { event ->
                                viewModel.onPgsdkEventReceived(event)
                                onGameEventReceived(
                                    event = event,
                                    currentVersion = pgsdkVersion,
                                    onWebViewEvent = onWebViewEvent,
                                    onReload = { reload() },
                                    onPgsdkVersion = { pgsdkVersion = it },
                                )
                            }
                            // The view model receives the web view and the error callback before
                            // the instance is published as active.
                            viewModel.onGameWebViewCreated(webView = this, onError = onWebViewError)
                            // Publishing the instance starts transmission of any queued events
                            // through EventTransmitter.
                            activeWebView = this
                        }
                    },
                    onUpdate = { webView ->
                        activeWebView = webView
                    },
                    modifier =
                        Modifier
                            .fillMaxSize(),
                )
                // Drawn after the web view in the same Box, so the spinner overlays the centre of
                // the page until loading ends.
                if (state.isLoadingGame) {
                    CircularProgressIndicator(
                        modifier =
                            Modifier
                                .size(50.dp)
                                .align(Alignment.Center),
                        color = gameContainerColors.loadingIndicator,
                    )
                }
            }

            is ViewState.Error -> {
                // Retry is handled by the view model, which decides when state returns to Ready.
                GameWebViewErrorPage(
                    errorCode = state.errorCode,
                    onRetry = viewModel::onRetry,
                    modifier =
                        Modifier
                            .align(Alignment.Center),
                )
            }

            else -> Unit
        }
    }
}

@Composable
private fun EventTransmitter(
    webView: WebView?,
    publisher: TransmittableGameEventPublisher,
    model: GameWebViewViewModel,
) {
    // When the web view changes, the previous collection is cancelled and a new one starts against
    // the new instance.
    LaunchedEffect(webView) {
        // Each emission is a whole batch; an empty batch is skipped without calling markConsumed.
        publisher.events.collect { events ->
            webView?.let { view ->
                if (events.isNotEmpty()) {
                    log("PGSDK Transmitting events: $events")
                    events.forEach { event ->
                        view.transmitGameEvent(event)
                        // The view model is told about each event right after it is transmitted,
                        // in batch order.
                        model.onPgsdkEventSent(event)
                    }
                    // Called once per batch, only after every event in it has been sent.
                    publisher.markConsumed()
                }
            }
        }
    }
}

/**
 * After initialization of the web view, transmit required game events.
 */
private fun transmitInitialEvents(
    isHostedInDarkMode: Boolean,
    publisher: TransmittableGameEventPublisher,
    startParamsProvider: PgsdkStartParamsProvider,
) {
    // Published in list order: the version request first, so its response can gate legacy events,
    // then the app flag and host info, and InitGame with the start parameters last.
    listOf(
        TransmittableGameEvent.RequestPgsdkVersion,
        TransmittableGameEvent.SetIsApp,
        TransmittableGameEvent.HostInfo(isHostedInDarkMode),
        TransmittableGameEvent.InitGame(
            startParams = startParamsProvider.params,
        ),
    ).forEach(publisher::publish)
}

/**
 * Handles all [ReceivableGameEvent] coming from the game within the web view.
 */
private fun onGameEventReceived(
    event: ReceivableGameEvent,
    currentVersion: PgsdkVersion,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onReload: () -> Unit,
    onPgsdkVersion: (PgsdkVersion) -> Unit,
) {
    // The when covers every ReceivableGameEvent case; events with no app meaning lead to no
    // callback.
    when (event) {
        is ReceivableGameEvent.PgsdkVersionResponse -> {
            onPgsdkVersion(event.version)
        }

        is ReceivableGameEvent.GameStarted -> {
            onWebViewEvent(GameWebViewEvent.InGameStarted)
        }

        is ReceivableGameEvent.Completed -> {
            onWebViewEvent(GameWebViewEvent.InGameCompleted)
        }

        is ReceivableGameEvent.GameResult -> {
            onWebViewEvent(
                GameWebViewEvent.InGameResult(
                    value = event.value,
                    unit = event.unit,
                    rank = event.rank,
                ),
            )
        }

        is ReceivableGameEvent.GameProgress -> {
            onWebViewEvent(
                GameWebViewEvent.InGameProgress(
                    value = event.value,
                    unit = event.unit,
                    rank = event.rank,
                ),
            )
        }

        is ReceivableGameEvent.OpenLink -> {
            onWebViewEvent(GameWebViewEvent.OpenLink(url = event.url))
        }

        // in older versions of pgsdk, this event behaves as OpenLink
        is ReceivableGameEvent.GoToArticle -> {
            // Acts only while no version response has arrived; once any version is known,
            // GoToArticle is ignored.
            if (currentVersion == PgsdkVersion.Unknown) {
                onWebViewEvent(GameWebViewEvent.OpenLink(url = event.url))
            }
        }

        is ReceivableGameEvent.Refresh -> {
            onReload()
        }

        // only useful on older versions of pgsdk
        is ReceivableGameEvent.LegacyShare -> {
            if (currentVersion == PgsdkVersion.Unknown) {
                // The legacy event carries only text, so it is reported with an empty config map.
                onWebViewEvent(GameWebViewEvent.Share(text = event.text, emptyMap()))
            }
        }

        is ReceivableGameEvent.Share -> {
            onWebViewEvent(GameWebViewEvent.Share(text = event.text, config = event.config))
        }

        is ReceivableGameEvent.StartAdBreak -> {
            onWebViewEvent(GameWebViewEvent.AdBreak(type = event.type))
        }

        // Unrecognised events are dropped without reaching the callback.
        ReceivableGameEvent.Unknown -> {
            // intentionally left empty
        }
    }
}
