/*
 * Describes a game publication as decoded from a JSON response with kotlinx.serialization, split
 * into nested classes for identity and display, sharing, launch data, ads and tracking. Each
 * nested type is decoded as part of its parent, so a required field missing at any level fails
 * decoding of the whole response.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.destination.games.data.network.deserializer.AdTypeSerializer

@Serializable
data class GamePublicationDto(
    val info: Info,
    val share: Share,
    val playable: Playable,
    val advertising: Advertising,
    val tracking: TrackingVariables,
) {
    @Serializable
    data class Info(
        val publicationId: String,
        val gameVariantId: String,
        val gameId: String,
        val title: String,
        val icon: ImageDto,
        val displayOptions: DisplayOptions,
    ) {
        @Serializable
        data class DisplayOptions(
            val showPremiumLabel: Boolean,
        )
    }

    @Serializable
    data class Share(
        val url: String,
    )

    @Serializable
    data class Playable(
        val startParams: StartParams,
        val uri: String,
        val features: Features,
    ) {
        @Serializable
        data class StartParams(
            val json: JsonObject,
        )

        @Serializable
        data class Features(
            val orientation: Orientation = Orientation.Unknown,
            val isLegacyCompletedSuccessEnabled: Boolean,
            val isGameStateSupported: Boolean,
            val isScreenshotVerificationSupported: Boolean = false,
        ) {
            enum class Orientation {
                Landscape,
                Portrait,
                Unknown,
            }
        }
    }

    @Serializable
    data class Advertising(
        val enabledAds: Set<@Serializable(with = AdTypeSerializer::class) AdType>,
        val adtagVariables: AdtagVariables,
    ) {
        enum class AdType {
            Preroll,
            Unknown,
        }

        @Serializable
        data class AdtagVariables(
            val gamePublisher: String
        )
    }

    @Serializable
    data class TrackingVariables(
        val gameId: String,
        val gameVariantId: String,
        val gamePublicationId: String,
    )
}
