/*
 * Entry composable for the podcast destination. It gets its dependencies from the shared Koin
 * context, builds theme data from the fonts and colors the module configures, and wraps everything
 * in device-info, feature and theme providers. Inside those providers a full-screen box stacks the
 * podcast router under a snackbar host. The route supplies the router's starting backstack. The
 * reselect flow, the finish callback and a "my list" callback that delegates to the module's
 * navigator are passed through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.PodcastDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.PodcastDestinationRouter
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.PodcastDestinationConfigColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.PodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.getSystemThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.toFontFamily
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule

/**
 * The opt-in is needed for testTagsAsResourceId below. Each defaulted dependency is fetched from
 * the Koin context only when the caller omits it, so a caller can supply its own instances
 * instead.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Suppress("LongParameterList")
@Composable
fun PodcastDestinationRoot(
    reselect: Flow<Unit>,
    route: MCDPGPodcastDestinationRoute,
    themeType: MCDPGPodcastDestinationThemeType?,
    onFinish: () -> Unit,
    sdkSettings: AmaliaSdkSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    module: AmaliaDestinationPodcastUiModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    themeModule: AmaliaThemeModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    commonDestinationModule: AmaliaDestinationCommonUiModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    audioIntentFactory: MCDPGAudioLauncher = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    // A null font on the module stays null and is handed to createThemeData as is.
    val titleFont = module.titleFont?.toFontFamily()
    val bodyFont = module.bodyFont?.toFontFamily()
    // The colors are passed by position, primary first and secondary second, so swapping the
    // arguments would swap the theme's colors.
    val configColors = PodcastDestinationConfigColors(
        module.primaryColor.toComposeColor(),
        module.secondaryColor.toComposeColor()
    )

    // Falls back to the system theme when no theme type is given
    val themeData = ThemeProvider.createThemeData(themeType ?: getSystemThemeType(), titleFont, bodyFont, configColors)

    // This is read outside the providers below, so the host state comes from the caller's
    // composition and not from anything PodcastDestinationTheme sets up.
    val localSnackbarHostState = LocalAmaliaSnackbarHostState.current

    val premiumLabelStyle = PremiumLabelStyleProvider.create(themeModule.theme.icons.premium)
    // Unlike the parameters, the string provider is always taken from Koin and cannot be
    // overridden by the caller.
    val stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()

    // The result is handed to the theme as destinationSpacing.
    val spacingProvider = observeSpacingProvider(commonDestinationModule.spacingProvider)

    // The providers nest in this order: device info, then features, then theme. Both the router
    // and the snackbar host sit inside all three.
    AmaliaDeviceInfoProvider {
        PodcastDestinationFeatureProvider {
            PodcastDestinationTheme(
                themeData = themeData,
                premiumLabelStyle = premiumLabelStyle,
                stringProvider = stringProvider,
                destinationSpacing = spacingProvider,
                locale = sdkSettings.formatLocale
            ) {
                // The box's bottom-center alignment places the snackbar at the bottom edge.
                // Because the snackbar host is declared after the router, it is drawn on top of
                // it. The semantics flag exposes this subtree's test tags as resource ids for UI
                // automation.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics { testTagsAsResourceId = true },
                    contentAlignment = Alignment.BottomCenter
                ) {
                    PodcastDestinationRouter(
                        audioIntentFactory = audioIntentFactory,
                        initialBackstack = route.backstack,
                        reselect = reselect,
                        onFinish = onFinish,
                        navigateToMyList = { module.navigator.openMyList() }
                    )
                    // The modifiers apply a fixed 10 dp padding, then the platform spacing, then
                    // the navigation-bar inset. This keeps the snackbar clear of the system
                    // navigation bar.
                    SnackbarHost(
                        hostState = localSnackbarHostState,
                        modifier = Modifier.padding(10.dp).amaliaPlatformSpacing().navigationBarsPadding(),
                        snackbar = { snackbarData -> Snackbar(snackbarData) }
                    )
                }
            }
        }
    }
}
