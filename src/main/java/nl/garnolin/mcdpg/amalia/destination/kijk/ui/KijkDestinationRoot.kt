/*
 * Hosts the Kijk destination's Compose screen tree: it resolves its collaborators from the shared
 * Koin context unless callers pass them in, and builds a starting backstack from the route and the
 * parser's default page config. It then publishes locale, strings and spacing as composition
 * locals. Next it wraps the content in a fixed chain of device, theme, column-count, feature and
 * icon providers. Inside, the nav host fills the screen and a snackbar host sits over it at the
 * bottom.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.KijkDestinationColumnCountProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.KijkDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.KijkDestinationIconsProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.KijkDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.KijkDestinationNavHost
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.KijkDestinationPageConfigParser
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.KijkDestinationThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeProvider

/**
 * Each default argument is evaluated only when the caller omits it, so tests or previews can pass
 * their own instances; otherwise every type must already be registered in the Koin instance that
 * AmaliaKoinContext returns.
 */
@Composable
fun KijkDestinationRoot(
    reselect: Flow<Unit>,
    route: MCDPGKijkDestinationRoute,
    onFinish: () -> Unit,
    commonModule: AmaliaDestinationCommonUiModule =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    destinationModule: AmaliaDestinationKijkUiModule =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    pageConfigParser: KijkDestinationPageConfigParser =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    sdkSettings: AmaliaSdkSettings =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    stringProvider: StringProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // The host state comes from the enclosing composition, so snackbars shown through that state
    // elsewhere appear in the host placed below.
    val snackBarHostState = LocalAmaliaSnackbarHostState.current
    // The observed spacing value is handed to LocalDestinationSpacing and also feeds
    // amaliaPlatformSpacing on the snackbar.
    val spacing = observeSpacingProvider(commonModule.spacingProvider)
    // Keyed on route, so recompositions reuse the same initial backstack, and a new one is built
    // only when the route stops being equal to the previous one.
    val initialBackstack =
        remember(route) {
            KijkDestinationBackstackFactory.create(
                defaultPageConfig = pageConfigParser.defaultConfig,
                route = route,
            )
        }
    // These locals are provided outermost, so every provider and screen nested below can read the
    // locale, strings and spacing.
    CompositionLocalProvider(
        LocalLocaleProvider provides sdkSettings.formatLocale,
        LocalStringProvider provides stringProvider,
        LocalDestinationSpacing provides spacing,
    ) {
        // Each provider wraps the next one, so inner providers and the nav host can read whatever
        // outer ones supply; reordering them changes what each layer can see.
        AmaliaDeviceSizeProvider {
            AmaliaDeviceInfoProvider {
                AmaliaThemeProvider {
                    KijkDestinationColumnCountProvider {
                        KijkDestinationFeatureProvider(destinationModule.featureProvider) {
                            KijkDestinationIconsProvider(destinationModule.icons) {
                                KijkDestinationThemeProvider {
                                    // With testTagsAsResourceId, test tags inside this box are
                                    // exposed as resource ids to UI testing tools. With
                                    // mergeDescendants false, children keep their own semantics
                                    // nodes.
                                    Box(
                                        modifier =
                                            Modifier
                                                .fillMaxSize()
                                                .semantics(mergeDescendants = false) {
                                                    testTagsAsResourceId = true
                                                },
                                    ) {
                                        // The nav host is declared first, so it draws beneath the
                                        // snackbar host that follows it in the Box.
                                        KijkDestinationNavHost(
                                            initialBackstack = initialBackstack,
                                            reselect = reselect,
                                            onFinish = onFinish,
                                        )
                                        // Modifiers apply in order, so the insets add up: 10 dp
                                        // padding, then platform spacing, then navigation bar
                                        // insets. This keeps snackbars above the system navigation
                                        // bar.
                                        SnackbarHost(
                                            hostState = snackBarHostState,
                                            snackbar = {
                                                AmaliaSnackbar(it)
                                            },
                                            modifier =
                                                Modifier
                                                    .align(Alignment.BottomCenter)
                                                    .padding(10.dp)
                                                    .amaliaPlatformSpacing()
                                                    .navigationBarsPadding(),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
