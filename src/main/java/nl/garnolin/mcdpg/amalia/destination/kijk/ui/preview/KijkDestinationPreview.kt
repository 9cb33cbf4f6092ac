/*
 * Wraps preview content in a fixed stack of composition providers so it can render outside the
 * running app. A locale-based string provider is installed first, then device size and info, the
 * preview theme, and a fixed set of Kijk destination features, icons, column count and theme.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationIcons
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.R
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.KijkDestinationColumnCountProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.KijkDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.KijkDestinationIconsProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.KijkDestinationThemeProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaPreviewTheme

/**
 * The locale defaults to NL and selects only which strings are supplied; every other provided
 * value is the same for every call.
 */
@Composable
fun KijkDestinationPreview(
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    content: @Composable () -> Unit
) {
    // Passed as a function rather than a set, so each call builds a fresh set with only these two
    // features enabled.
    val featureProvider = {
        setOf(
            MCDPGKijkDestinationFeature.LIVE_SPORT,
            MCDPGKijkDestinationFeature.PUSH_NOTIFICATIONS
        )
    }
    // Built again on each recomposition, unlike the string provider below, and uses a single logo
    // drawable.
    val icons = MCDPGKijkDestinationIcons(R.drawable.mcdpg_ic_adr_logo)

    // Keyed on locale, so the factory runs again only when the locale changes and is reused across
    // other recompositions.
    val provider: StringProvider = remember(locale) {
        AmaliaStringProviderFactory().createFromLocale(locale)
    }

    CompositionLocalProvider(
        LocalStringProvider provides provider
    ) {
        AmaliaDeviceSizeProvider {
            AmaliaDeviceInfoProvider {
                AmaliaPreviewTheme {
                    KijkDestinationFeatureProvider(featureProvider) {
                        KijkDestinationIconsProvider(icons) {
                            KijkDestinationColumnCountProvider {
                                KijkDestinationThemeProvider {
                                    // Invoked at the innermost level so the content sits inside
                                    // every provider above.
                                    content.invoke()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
