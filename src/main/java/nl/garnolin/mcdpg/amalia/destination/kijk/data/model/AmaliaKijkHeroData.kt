package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Represents the data of a Kijk hero widget.
 *
 * @property contentId The ID of the hero content.
 * @property urn The URN of the hero content.
 * @property title The title of the hero content.
 * @property description The description of the hero content.
 * @property callToActionText The text for the call to action button.
 * @property productionCount The number of productions associated with the hero content.
 * @property pushEnabled Indicates if push notifications are enabled.
 * @property favouriteEnabled Indicates if the favourite option is enabled.
 * @property posterImage The poster image of the hero content.
 * @property backgroundImage The background image of the hero content.
 * @property backgroundVideo The background video of the hero content.
 * @property backgroundVideoThumbnail The thumbnail image of the background video.
 * @property pageConfig The configuration for the page.
 * @property callToActionLink The link for the call to action.
 * @property type The type of the hero content.
 */
data class AmaliaKijkHeroData(
    val contentId: String,
    val urn: String,
    val title: String?,
    val description: String?,
    val callToActionText: String?,
    val productionCount: Int?,
    val pushEnabled: Boolean,
    val favouriteEnabled: Boolean,
    val posterImage: Image?,
    val backgroundImage: Image?,
    val backgroundVideo: AmaliaKijkBackgroundVideo?,
    val backgroundVideoThumbnail: Image?,
    val pageConfig: AmaliaKijkPageConfig,
    val callToActionLink: AmaliaKijkLink?,
    val type: HeroType,
) : AmaliaKijkWidgetComponent {
    /**
     * Enum class representing the type of a Kijk hero content.
     */
    enum class HeroType {
        /**
         * Each constant's position fixes its ordinal and name. Reordering changes ordinal values,
         * and renaming changes the string returned by name and accepted by valueOf, so any stored
         * or mapped values would shift. Adding a constant makes every exhaustive Kotlin when over
         * HeroType without an else branch fail to compile until it handles the new case.
         */
        Featured,
        Show,
        Channel,
        Segment,
        Keyword,
        Album,
        /**
         * Unknown is the last constant, so its ordinal equals the count of concrete types.
         */
        Unknown,
    }
}
