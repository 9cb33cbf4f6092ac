package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Data class that represents the Kijk banner data.
 *
 * @property contentId contentId of the banner content
 * @property images the banner image
 * @property linkTitle link text for the banner
 * @property link information to where the banner links to
 */
public data class AmaliaKijkBannerData(
    val contentId: String,
    val images: Map<ImageSize, Image>,
    val linkTitle: String,
    val link: AmaliaKijkLink,
) : AmaliaKijkWidgetComponent {
    /**
     * Keys of the images map; a banner may hold only some sizes, so lookups for a given size can
     * miss.
     */
    public enum class ImageSize {
        /**
         * Undefined is listed first, so it has ordinal zero and sorts before every real size.
         */
        Undefined,
        ExtraSmall,
        Small,
        Medium,
        Large,
        ExtraLarge,
    }
}
