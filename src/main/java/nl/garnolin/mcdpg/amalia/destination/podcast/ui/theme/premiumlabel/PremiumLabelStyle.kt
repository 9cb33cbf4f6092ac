package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.compose.runtime.Stable

/**
 * Style configuration for the [PremiumLabel][nl.garnolin.mcdpg.amalia.destination.podcast.ui.components.PremiumLabel].
 *
 * @property premiumLabelImage the drawable resource id for the premium label image.
 */
@Stable
data class PremiumLabelStyle(
    val premiumLabelImage: Int
)
