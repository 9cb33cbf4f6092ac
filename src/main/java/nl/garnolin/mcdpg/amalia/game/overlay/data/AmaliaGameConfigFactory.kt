/*
 * Builds the AmaliaGameConfig that the game player receives by merging a remotely fetched
 * AmaliaGame with the overlay's launch GameOverlayConfig. Most fields are copied across one by
 * one. Two values come from other sources: the device id from LegacyGameDeviceIdProvider and the
 * close label from the string provider. The start parameters are assembled as one JSON object from
 * three sources.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.data

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

internal class AmaliaGameConfigFactory(
    private val stringProvider: StringProvider,
    private val legacyGameDeviceIdProvider: LegacyGameDeviceIdProvider,
) {
    private fun buildGameStartParams(
        remoteData: AmaliaGame,
        overlayConfigData: GameOverlayConfig
    ) = buildJsonObject {
        // Entries go in a fixed order: deeplink params, then the user id, then the remote start
        // params. Because put replaces an existing key, a userId in the deeplink params is
        // overwritten by the Gigya id.
        merge(overlayConfigData.deeplinkParams)
        // The userId key is only added when a Gigya user id is present, so an anonymous launch
        // sends no userId at all.
        overlayConfigData.gigyaUserId?.let { put(START_PARAM_KEY_USER_ID, it) }
        merge(remoteData.startParams)
    }

    /**
     * Each call reads deviceId, which is lazy, so every config from the same provider instance
     * carries the same id.
     */
    fun create(
        remoteData: AmaliaGame,
        overlayConfigData: GameOverlayConfig
    ) = AmaliaGameConfig(
        sessionId = overlayConfigData.sessionId,
        meta = AmaliaGameConfig.GameMetadata(
            id = remoteData.id,
            title = remoteData.title,
            url = remoteData.url,
            descriptionUrl = remoteData.descriptionUrl,
            publisher = remoteData.origin,
            thumbnailUrl = remoteData.thumbnailUrl
        ),
        gameStartParams = buildGameStartParams(remoteData, overlayConfigData),
        deviceId = legacyGameDeviceIdProvider.deviceId,
        isPrerollAdsEnabled = remoteData.isAdsEnabled,
        share = AmaliaGameConfig.Share(
            title = remoteData.socialData.title,
            url = remoteData.socialData.url
        ),
        orientation = if (overlayConfigData.isLandscape) {
            // Orientation follows the same isLandscape flag that AuthGameOverlayFactory uses to
            // choose the landscape fullscreen activity.
            AmaliaGameConfig.Orientation.Landscape
        } else {
            AmaliaGameConfig.Orientation.Portrait
        },
        monitorSettings = AmaliaGameConfig.MonitorSettings(isScreenshotVerificationSupported = false),
        completedSuccess = remoteData.completedSuccess?.let {
            // A completion screen is only built when the remote game defines one; otherwise
            // completedSuccess stays null.
            AmaliaGameConfig.CompletedSuccessData(
                title = it.title,
                subtitle = it.subtitle,
                iconImage = AmaliaImageResource.Url(it.iconImageUrl),
                closeText = stringProvider.getString(StringKey.Media.Game.Close)
            )
        }
    )

    companion object {
        private const val START_PARAM_KEY_USER_ID = "userId"
    }
}
