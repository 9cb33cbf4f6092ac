/*
 * Assembles the AmaliaGameConfig handed to the game player from two sources: the server-side
 * GamePublication and the local GamePlayerConfig. create copies metadata, sharing, ad and
 * monitoring flags from the publication and takes the session id and orientation from the local
 * config. It asks buildStartParams for the start-parameter JSON. The device id comes from
 * GameDeviceIdProvider, and the optional completed-success dialog texts come from StringProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

internal class AmaliaGameConfigFactory(
    private val module: AmaliaDestinationGamesPlayerModule,
    private val stringProvider: StringProvider,
    private val gameDeviceIdProvider: GameDeviceIdProvider
) {

    companion object {
        private const val START_PARAM_KEY_USER_ID = "userId"
    }

    /**
     * Builds the start parameters in layers, so the order of the calls decides which value a
     * repeated key keeps. The put replaces any userId merged from the config: for example, config
     * userId "a" and provider "b" leave "b". When the provider returns null, the config value
     * stays until the publication's parameters are merged last.
     */
    private fun buildStartParams(remoteData: GamePublication, configData: GamePlayerConfig): JsonObject =
        buildJsonObject {
            // Pass down custom start parameters from the game's config for the player
            merge(configData.startParams)

            // Add the legacy user id when known, then let the server's start parameters override earlier ones
            module.legacyGigyaUserIdProvider()?.let { put(START_PARAM_KEY_USER_ID, it) }
            merge(remoteData.startParams)
        }

    fun create(remoteData: GamePublication, configData: GamePlayerConfig) =
        AmaliaGameConfig(
            sessionId = configData.sessionId,
            meta = AmaliaGameConfig.GameMetadata(
                id = remoteData.publicationId,
                title = remoteData.title,
                url = remoteData.url,
                descriptionUrl = remoteData.shareUrl,
                publisher = remoteData.adtagVariables.gamePublisher,
                thumbnailUrl = remoteData.icon.src
            ),
            gameStartParams = buildStartParams(remoteData, configData),
            deviceId = gameDeviceIdProvider.deviceId,
            isPrerollAdsEnabled = remoteData.isPrerollAdsEnabled,
            share = AmaliaGameConfig.Share(
                title = remoteData.title,
                url = remoteData.shareUrl
            ),
            orientation = with(configData.orientation) {
                // Because this when is used as an expression, it must cover every local
                // orientation, so adding one fails to compile until it is mapped here.
                when (this) {
                    GamePlayerConfig.Orientation.Portrait -> AmaliaGameConfig.Orientation.Portrait
                    GamePlayerConfig.Orientation.Landscape -> AmaliaGameConfig.Orientation.Landscape
                }
            },
            monitorSettings = AmaliaGameConfig.MonitorSettings(remoteData.isScreenshotVerificationSupported),
            completedSuccess = when (remoteData.isLegacyCompletedSuccessEnabled) {
                // The dialog texts are resolved through StringProvider when the config is built;
                // with the flag false, the config carries no completed-success data.
                true -> AmaliaGameConfig.CompletedSuccessData(
                    title = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessTitle),
                    subtitle = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessSubtitle),
                    iconImage = AmaliaImageResource.Local(R.drawable.mcdpg_thumbs_up_icon),
                    closeText = stringProvider.getString(StringKey.Media.Game.Close)
                )
                false -> null
            }
        )
}
