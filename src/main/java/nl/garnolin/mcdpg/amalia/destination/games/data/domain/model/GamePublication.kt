package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.serialization.json.JsonObject

/**
 * Represents a published instance of a game available in the app.
 *
 * A [GamePublication] contains all information required to present a game
 * to the user, including presentation metadata, startup parameters,
 * feature flags, monetization settings and tracking variables.
 */
internal data class GamePublication(
    /**
     * Unique identifier of this specific publication.
     */
    val publicationId: String,

    /**
     * Identifier of the game variant used by this publication.
     */
    val gameVariantId: String,

    /**
     * Identifier of the underlying game.
     */
    val gameId: String,

    /**
     * Display title shown to users.
     */
    val title: String,

    /**
     * URL used to load the game content.
     */
    val url: String,

    /**
     * Icon representing the game publication.
     */
    val icon: Image,

    /**
     * Initialization parameters passed to the game runtime.
     */
    val startParams: JsonObject,

    /**
     * Preferred screen orientation when presenting the game.
     */
    val orientation: Orientation,

    /**
     * Indicates whether legacy success completion handling is enabled.
     */
    val isLegacyCompletedSuccessEnabled: Boolean,

    /**
     * URL used when sharing the game.
     */
    val shareUrl: String,

    /**
     * Indicates whether the game supports persisted progress state.
     */
    val isProgressStateSupported: Boolean,

    /**
     * Indicates whether preroll ads are enabled for this publication.
     */
    val isPrerollAdsEnabled: Boolean,

    /**
     * Variables used for ad tag customization.
     */
    val adtagVariables: AdtagVariables,

    /**
     * Variables used for analytics and tracking.
     */
    val trackingVariables: TrackingVariables,

    /**
     * Indicates whether the publication is premium content.
     */
    val isPremium: Boolean,

    /**
     * Indicates whether the game supports screenshot-based verification.
     */
    val isScreenshotVerificationSupported: Boolean
) {

    /**
     * Variables used to configure ad tags for the game.
     */
    data class AdtagVariables(
        /**
         * Publisher identifier used for ad tags.
         */
        val gamePublisher: String
    )

    /**
     * Preferred display orientation of the game.
     */
    enum class Orientation {
        /**
         * Only two orientations exist, so any handling that uses `when` over this enum must cover
         * both Portrait and Landscape. Adding a constant breaks every exhaustive `when` until it
         * is handled, and it also makes a new value that input must be able to map to.
         */
        Portrait,
        Landscape
    }

    /**
     * Variables used for analytics and event tracking.
     */
    data class TrackingVariables(
        /**
         * Tracking identifier of the underlying game.
         */
        val gameId: String,

        /**
         * Tracking identifier of the game variant.
         */
        val gameVariantId: String,

        /**
         * Tracking identifier of this publication.
         */
        val gamePublicationId: String
    )
}
