/*
 * Describes the JSON shape of one game entry for kotlinx.serialization, mapping snake_case keys to
 * Kotlin property names and nesting genre, thumbnail, sharing and end-screen objects. Properties
 * with defaults may be missing from the payload; all others are required, and start_params stays
 * an untyped JsonObject.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
public data class GameDto(
    val id: String,
    @SerialName("start_params") val startParams: JsonObject,
    @SerialName("uri") val url: String,
    val title: String,
    val genre: Genre,
    val origin: String,
    @SerialName("display_ad") val displayAd: Boolean,
    @SerialName("thumbnail_img") val thumbnailImage: Thumbnail,
    @SerialName("landscape") val isLandscape: Boolean = false,
    @SerialName("social_data") val socialData: SocialData,
    val type: Type = Type.Unknown,
    @SerialName("game_status") val status: Status = Status.Unknown,
    @SerialName("end_screen") val endScreen: EndScreen? = null,
) {
    @Serializable
    public data class Genre(
        val id: String,
        @SerialName("identifier") val name: String,
        @SerialName("key") val slug: String,
    )

    @Serializable
    public data class Thumbnail(
        @SerialName("base_url") val baseUrl: String,
        val src: String,
    )

    @Serializable
    public enum class Type {
        /**
         * Unknown has no serial name, so it is used only when the key is missing; an unlisted
         * string fails decoding unless the Json instance coerces input values.
         */
        @SerialName("app") App,
        @SerialName("game") Game,
        @SerialName("puzzle") Puzzle,
        @SerialName("quiz") Quiz,

        Unknown,
    }

    @Serializable
    public enum class Status {
        @SerialName("published") Published,
        @SerialName("unpublished") Unpublished,
        @SerialName("expired") Expired,
        /**
         * As with Type, Unknown is only the default for a missing game_status.
         */
        Unknown,
    }

    @Serializable
    public data class SocialData(
        val title: String,
        @SerialName("path") val url: String,
    )

    @Serializable
    public sealed interface EndScreen {
        /**
         * Chosen when the polymorphic class discriminator, by default "type", equals
         * "congratulations".
         */
        @Serializable
        @SerialName("congratulations")
        public data class Congratulations(
            val title: String,
            val message: String,
            val image: Image,
        ) : EndScreen {
            @Serializable
            public data class Image(
                val src: String,
            )
        }
    }
}
