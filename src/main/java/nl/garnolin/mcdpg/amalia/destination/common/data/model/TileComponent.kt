/*
 * Describes one tile of a screen as a serializable component, with its asset, text, images, link,
 * timing and live details, where most fields are optional so a sparse payload still decodes.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.LiveEvent

/**
 * Properties with defaults may be absent from the input, and the JSON key contentAccessCategory
 * fills contentAccessCategoryString.
 */
@Serializable
data class TileComponent(
    override val componentName: String,
    val assetId: Long? = null,
    val assetType: String? = null,
    val authLevel: String = "free",
    val description: String? = null,
    val durationMs: Long? = null,
    val footer: String? = null,
    val image: Image? = null,
    val backgroundImage: Image? = null,
    val label: String? = null,
    val callToActionText: String? = null,
    val link: Link? = null,
    val publicationTimeStampMs: Long? = null,
    val subTitle: String? = null,
    val superTitle: String? = null,
    val title: String? = null,
    val shareUrl: String? = null,
    val titlePrefix: String? = null,
    val live: Boolean = false,
    val liveEvent: LiveEvent? = null,
    val type: Type = Type.Unknown,
    val articleUrn: String? = null,
    @SerialName("contentAccessCategory")
    val contentAccessCategoryString: String? = null,
    val showTrailer: TrailerData? = null,
    val showTitle: String? = null
) : Component() {

    object AssetType {
        /**
         * Holds the assetType value "SpokenArticle" as a constant.
         */
        const val elveNia = "SpokenArticle"
    }

    enum class Type {
        Album,
        Hero,
        Highlight,
        Row,
        Single,
        /**
         * Unknown is the default when type is absent.
         */
        Unknown;
    }

    /**
     * Has no backing field, so it is not serialized; assetId 42 gives "42", and null gives an
     * empty string.
     */
    val assetIdString: String
        get() = assetId?.toString() ?: ""
}
