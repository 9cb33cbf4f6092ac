package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

/**
 * Provides a [PremiumLabelStyle] for the [PremiumLabel][nl.garnolin.mcdpg.amalia.destination.podcast.ui.components.PremiumLabel].
 *
 * This provider abstracts the creation of the style (just a single image at the moment).
 */
internal object PremiumLabelStyleProvider {

    /**
     * Creates a [PremiumLabelStyle] using the given image resource.
     *
     * @param premiumLabelImage the drawable resource id for the premium label image. If null, a default resource is used.
     * @return the constructed [PremiumLabelStyle].
     */
    fun create(
        @DrawableRes
        premiumLabelImage: Int? = null
    ): PremiumLabelStyle = PremiumLabelStyle(
        premiumLabelImage = premiumLabelImage ?: R.drawable.mcdpg_podcast_destination_inline_premium
    )
}
