package nl.garnolin.mcdpg.amalia.destination.games.common.premium

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton

/**
 * Shows specific image icon for a Premium Article
 *
 * @param premiumLabelRes    Image resource
 * @param isPremium          Boolean to decide if the item should show the element (Premium)
 * @param showAsSkeleton     Boolean indicating whether component should be rendered as skeleton
 */
@Composable
fun PremiumLabel(
    @DrawableRes premiumLabelRes: Int,
    isPremium: Boolean,
    showAsSkeleton: Boolean,
) {
    // Nothing is emitted when isPremium is false, so no space is reserved and the skeleton
    // modifier does not apply either.
    if (isPremium) {
        // The test tag lets UI tests find the label; the skeleton modifier only changes
        // appearance, as the image is drawn in both states.
        Image(
            imageVector = ImageVector.vectorResource(id = premiumLabelRes),
            contentDescription = "Premium Label",
            modifier = Modifier
                .testTag("PremiumLabel")
                .skeleton(isVisible = showAsSkeleton)
        )
    }
}
