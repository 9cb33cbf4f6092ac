/*
 * Overrides the module providers of BaseMCDPGSetup to build the Amalia module lists: one car UI
 * module, plus destination modules for common UI, games, podcasts and Kijk video, with five data
 * and network modules appended at the end. Caller flags decide whether feedback launchers are
 * created, and the resolved environment picks the games backend. The podcast and Kijk feature sets
 * are computed inside lambdas that read RemoteConfigStore each time they are invoked, not once at
 * setup.
 */
package com.pritefen.mcdpg

import android.content.Context
import androidx.annotation.Keep
import app.games.DeeplinkHandler
import app.games.GamesFeedbackLauncher
import app.games.GamesThemesProvider
import app.games.GamesUrlLauncher
import app.main.AdTrackingProvider
import app.main.KijkFeedbackLauncher
import app.main.MiniplayerSpacingProvider
import app.podcast.navigation.PodcastNavigator
import app.remoteconfig.RemoteConfigStore
import nl.garnolin.mcdpg.amalia.bff.network.client.AmaliaBffNetworkClientModule
import nl.garnolin.mcdpg.amalia.car.data.AmaliaCarDataModule
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiModule
import nl.garnolin.mcdpg.amalia.car.ui.MCDPGCarUiFeature
import nl.garnolin.mcdpg.amalia.destination.common.data.AmaliaDestinationCommonDataModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.kijk.data.AmaliaDestinationKijkDataModule
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.AmaliaDestinationKijkUiModule
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationIcons
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationType
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

@Keep
class MCDPGSetup : BaseMCDPGSetup() {

    /**
     * This is not an override, so these five modules only reach callers through the + at the end
     * of provideAmaliaDestinationModules, and they always follow the six destination modules.
     */
    private fun provideImplicitModules(): List<AmaliaModule> = listOf(
        AmaliaCarDataModule,
        AmaliaDestinationCommonDataModule,
        AmaliaDestinationPodcastDataModule,
        AmaliaDestinationKijkDataModule,
        AmaliaBffNetworkClientModule,
    )

    /**
     * Returns exactly one module, whose feature lambda yields the fixed set {RadioTab} whenever it
     * is called.
     */
    override fun provideAmaliaCarModules(): List<AmaliaModule> {
        return listOf(
            AmaliaCarUiModule { setOf(MCDPGCarUiFeature.RadioTab) }
        )
    }

    /**
     * userIdProvider is passed on unchanged as the games player's legacy user id source, and
     * gameDeeplinkProvider is wrapped in a GamesUrlLauncher for the games UI module. context
     * supplies resources for spacing and the podcasts title string.
     */
    override fun provideAmaliaDestinationModules(
        context: Context,
        brand: String,
        userIdProvider: () -> String?,
        gameDeeplinkProvider: DeeplinkHandler,
        isGamesDestinationFeedbackEnabled: Boolean,
        isGamesPushSubscriptionEnabled: Boolean,
        isVideoFeedbackEnabled: Boolean
    ): List<AmaliaModule> {
        // A single launcher instance is shared by both games modules
        val gamesFeedbackLauncher = if (isGamesDestinationFeedbackEnabled) GamesFeedbackLauncher() else null
        // The result has eleven entries in a fixed order: common UI, games data, games player,
        // games UI, podcast UI and Kijk UI, then the five implicit modules.
        return listOf(
            AmaliaDestinationCommonUiModule(
                spacingProvider = MiniplayerSpacingProvider(context.resources),
            ),
            AmaliaDestinationGamesDataModule(
                bffEnvironment = when (EnvironmentResolver.getEnvironment()) {
                    // Production and Acceptance get the same application id string, so only the
                    // environment wrapper passed to the games data module differs.
                    EnvironmentResolver.Environment.Prod -> AmaliaGamesDestinationBffEnvironment.Production("com.example.brand.app")
                    EnvironmentResolver.Environment.Acc -> AmaliaGamesDestinationBffEnvironment.Acceptance("com.example.brand.app")
                },
                isFeedbackRequestEnabled = isGamesDestinationFeedbackEnabled,
                isPushNotificationSubscriptionEnabled = isGamesPushSubscriptionEnabled,
            ),
            AmaliaDestinationGamesPlayerModule(
                themesData = GamesThemesProvider.getPlayerThemesData(),
                legacyGigyaUserIdProvider = userIdProvider,
                feedbackLauncher = gamesFeedbackLauncher,
            ),
            AmaliaDestinationGamesModule(
                themes = GamesThemesProvider.getThemes(),
                feedbackLauncher = gamesFeedbackLauncher,
                urlLauncher = GamesUrlLauncher(gameDeeplinkProvider),
            ),
            AmaliaDestinationPodcastUiModule(
                toolbarImage = R.drawable.logo,
                toolbarText = context.getString(R.string.podcasts),
                primaryColor = AmaliaModuleSettingsColor.Resource(R.color.background_menu),
                secondaryColor = AmaliaModuleSettingsColor.Resource(R.color.background_menu),
                navigator = PodcastNavigator.getInstance(),
                titleFont = AmaliaModuleSettingsFont.Resource(R.font.font_bold_amalia),
                bodyFont = AmaliaModuleSettingsFont.Resource(R.font.font_medium_amalia),
                showTopLevelBackButton = false,
                featureProvider = {
                    setOfNotNull(
                        MCDPGDestinationPodcastUiFeature.Favourites,
                        MCDPGDestinationPodcastUiFeature.Bookmark.takeIf {
                            // takeIf yields null when this flag is false, and setOfNotNull drops
                            // that null. The set is therefore {Favourites} with the flag off and
                            // {Favourites, Bookmark} with it on.
                            RemoteConfigStore.getBoolean(
                                "FEATURE_LISTEN_LATER",
                                "enabled"
                            )
                        }
                    )
                },
            ),
            AmaliaDestinationKijkUiModule(
                icons = MCDPGKijkDestinationIcons(
                    brandLogo = R.drawable.logo,
                ),
                mountpoint = MCDPGKijkDestinationType.PLAY,
                adPropertiesProvider = AdTrackingProvider::invoke,
                featureProvider = {
                    setOfNotNull(
                        MCDPGKijkDestinationFeature.LIVE_SPORT.takeIf {
                            // Each Kijk feature is checked on its own, so the set holds zero to
                            // two entries. With both flags false, the provider returns an empty
                            // set.
                            RemoteConfigStore.getBoolean("FEATURE_VIDEO_LIVE_SPORT", "")
                        },
                        MCDPGKijkDestinationFeature.PUSH_NOTIFICATIONS.takeIf {
                            RemoteConfigStore.getBoolean("FEATURE_VIDEO_PUSH", "")
                        }
                    )
                },
                feedbackLauncher =
                    if (isVideoFeedbackEnabled) KijkFeedbackLauncher() else null,
            ),
        ) + provideImplicitModules()
    }
}
