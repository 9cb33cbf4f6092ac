/*
 * Models a hero component as a kotlinx-serializable data class in which every field but
 * componentName has a default, so a payload carrying only that name decodes with nulls, false
 * flags and Type.Unknown.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.model.Image

@Serializable
public data class HeroComponent(
    override val componentName: String,
    val contentId: String? = null,
    val urn: String? = null,
    val backgroundImage: Image? = null,
    val callToActionText: String? = null,
    val description: String? = null,
    val descriptionHtml: String? = null,
    val link: Link? = null,
    val posterImage: Image? = null,
    val title: String? = null,
    val type: Type = Type.Unknown,
    val pushEnabled: Boolean = false,
    val favouriteEnabled: Boolean = false,
    val contentCount: Int? = null,
    val showTrailer: TrailerData? = null
) : Component() {
    /**
     * Under default kotlinx settings, an unrecognized type string fails decoding instead of
     * falling back to Unknown.
     */
    public enum class Type {
        Show,
        Unknown
    }
}
