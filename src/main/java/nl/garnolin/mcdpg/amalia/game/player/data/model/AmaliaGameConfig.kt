package nl.garnolin.mcdpg.amalia.game.player.data.model

import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

/**
 * Player configuration for an Amalia Game
 *
 * @property sessionId Unique identifier for this session
 * @property meta Metadata related to the game. E.g. the id and title of the game that is passed
 * @property deviceId Id for this device
 * @property gameStartParams JSON parameters that are passed to the game when it loads
 * @property isPrerollAdsEnabled Whether preroll ads are enabled
 * @property share Information needed for the share functionality (url, title)
 * @property orientation Player orientation: landscape or portrait
 * @property monitorSettings Monitor settings to configure the security monitoring, screenshot detection
 * @property completedSuccess Optional data for the completed state
 */
internal data class AmaliaGameConfig(
    val sessionId: String,
    val meta: GameMetadata,
    val deviceId: String,
    val gameStartParams: JsonObject,
    val isPrerollAdsEnabled: Boolean,
    val share: Share,
    val orientation: Orientation,
    val monitorSettings: MonitorSettings,
    val completedSuccess: CompletedSuccessData? = null,
) {
    /**
     * Information needed for the share functionality
     *
     * @property title Title of the share
     * @property url Url that will be shared
     */
    public data class Share(
        val title: String,
        val url: String,
    )

    /**
     * Supported orientations
     *
     * Portrait: The player will be put in portrait mode
     * Landscape: The player will be put in Landscape mode
     */
    public enum class Orientation {
        /**
         * The player is put in portrait or landscape mode from this value.
         */
        Portrait,
        Landscape,
    }

    /**
     * Monitor settings to configure the security monitoring
     *
     * @property isScreenshotVerificationSupported Whether screenshot verification is supported
     */
    public data class MonitorSettings(val isScreenshotVerificationSupported: Boolean)

    /**
     * Metadata related to the game
     *
     * @property id Id of the game
     * @property title Title of the game
     * @property url Url of the game page (web url)
     * @property descriptionUrl Url of the description/teaser page (web url)
     * @property publisher Publisher of the game
     * @property thumbnailUrl Url of the (thumbnail)image for the game
     */
    public data class GameMetadata(
        val id: String,
        val title: String,
        val url: String,
        val descriptionUrl: String,
        val publisher: String,
        val thumbnailUrl: String,
    )

    /**
     * Data that is used to show the completed state
     *
     * @property title Title for this completed state
     * @property subtitle Subtitle for this completed state
     * @property iconImage Icon to display for this state
     * @property closeText Text to display on the close button
     */
    public data class CompletedSuccessData(
        val title: String,
        val subtitle: String,
        val iconImage: AmaliaImageResource,
        val closeText: String,
    )
}
