/*
 * Shows a production page in its own activity and can hand a chosen link back to the caller.
 * newIntent writes a production id, mountpoint and wall type into the intent extras, and the
 * activity reads them back through args delegates under the same companion keys. onCreate wraps
 * KijkProductionPage in nested providers for locale, strings, spacing, device info, theme, column
 * count, features and icons. The page can end the activity in two ways: dismissal calls finish
 * with no result set, and a link click sets RESULT_OK with an intent built from the link, then
 * finishes.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.compose.system.AmaliaStatusBarAppearance
import nl.garnolin.mcdpg.amalia.common.compose.system.AmaliaStatusBarTheme
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWallType
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.AmaliaDestinationKijkUiModule
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.KijkDestinationColumnCountProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.KijkDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.KijkDestinationIconsProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.toResultIntent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.KijkDestinationThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeProvider
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.video.ui.MCDPGVideoActivity
import org.koin.core.component.inject

internal class KijkProductionActivity : AppCompatActivity(), AmaliaKoinComponent, MCDPGVideoActivity {
    /**
     * These keys are the same constants newIntent uses with putExtra, so renaming a key changes
     * both the writer and the reader.
     */
    private val productionId by args<String>(ARG_PRODUCTION_ID)
    private val mountpoint by args<AmaliaKijkMountpoint>(ARG_MOUNTPOINT)
    private val wallType by args<AmaliaKijkWallType>(ARG_WALL_TYPE)

    /**
     * Koin's by inject() resolves each dependency lazily, on first access, which happens inside
     * setContent below.
     */
    private val sdkSettings: AmaliaSdkSettings by inject()
    private val stringProvider: StringProvider by inject()

    private val commonModule: AmaliaDestinationCommonUiModule by inject()
    private val destinationModule: AmaliaDestinationKijkUiModule by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the content is laid out edge to edge, behind the system
        // bars.
        enableEdgeToEdge()

        setContent {
            // Read inside the composition because the result is passed into
            // LocalDestinationSpacing below.
            val spacing = observeSpacingProvider(commonModule.spacingProvider)
            // Both modes use LIGHT, so the status bar looks the same whatever the system theme is.
            AmaliaStatusBarAppearance(lightMode = AmaliaStatusBarTheme.LIGHT, darkMode = AmaliaStatusBarTheme.LIGHT)
            // Values provided here are visible to every provider nested inside, as well as to the
            // page. Each inner provider can rely on locale, strings and spacing already being set.
            CompositionLocalProvider(
                LocalLocaleProvider provides sdkSettings.formatLocale,
                LocalStringProvider provides stringProvider,
                LocalDestinationSpacing provides spacing
            ) {
                AmaliaDeviceSizeProvider {
                    AmaliaDeviceInfoProvider {
                        AmaliaThemeProvider {
                            KijkDestinationColumnCountProvider {
                                KijkDestinationFeatureProvider(destinationModule.featureProvider) {
                                    KijkDestinationIconsProvider(destinationModule.icons) {
                                        KijkDestinationThemeProvider {
                                            // The mountpoint and wall type are combined into a
                                            // single page config. Dismissal finishes the activity
                                            // directly, while link clicks go through
                                            // handleLinkClick so a result is set first.
                                            KijkProductionPage(
                                                productionId = productionId,
                                                pageConfig = AmaliaKijkPageConfig(
                                                    mountpoint = mountpoint,
                                                    wallType = wallType
                                                ),
                                                onDismissRequest = this::finish,
                                                onLinkClick = this::handleLinkClick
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

    /**
     * setResult is called before finish so the link intent reaches the caller, with RESULT_OK,
     * instead of the default cancelled result.
     */
    private fun handleLinkClick(link: AmaliaKijkNavLink) {
        setResult(RESULT_OK, link.toResultIntent())
        finish()
    }

    companion object {
        private const val ARG_PRODUCTION_ID = "productionId"
        private const val ARG_MOUNTPOINT = "mountpoint"
        private const val ARG_WALL_TYPE = "wallType"

        /**
         * The two model arguments go through putExtra, so they must match one of its overloads,
         * such as Serializable or Parcelable.
         */
        fun newIntent(
            context: Context,
            productionId: String,
            mountpoint: AmaliaKijkMountpoint,
            wallType: AmaliaKijkWallType
        ): Intent = Intent(context, KijkProductionActivity::class.java)
            .putExtra(ARG_PRODUCTION_ID, productionId)
            .putExtra(ARG_MOUNTPOINT, mountpoint)
            .putExtra(ARG_WALL_TYPE, wallType)
    }
}
