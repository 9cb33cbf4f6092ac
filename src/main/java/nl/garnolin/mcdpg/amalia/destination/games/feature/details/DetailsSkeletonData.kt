/*
 * Supplies one fixed placeholder GameDetails built from lorem-ipsum text and constant ids. It
 * holds one variant named Easy, and that variant holds one idle, non-premium publication. The
 * object is built lazily, so nothing is allocated until details is first read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

internal object DetailsSkeletonData {
    /**
     * The lazy delegate builds the value on first access and returns that same instance on every
     * later read.
     */
    val details: GameDetails by lazy {
        val information = GameInformation(
            title = AmaliaLoremIpsum.short,
            introduction = AmaliaLoremIpsum.long,
            icon = Image(src = "", alt = ""),
        )

        // selectedVariantIndex 0 points at the only entry in items, so the index stays within
        // range for this single-item list.
        val variants = GameVariants(
            selectedVariantIndex = 0,
            items = listOf(
                GameVariant(
                    variantId = "1",
                    name = "Easy",
                    publications = listOf(
                        GamePublicationItem(
                            publicationId = "1337",
                            name = AmaliaLoremIpsum.short,
                            icon = Image("icon.png", "Checkers"),
                            largeIcon = Image("largeIcon.png", "Checkers"),
                            spotlightCompletionText = AmaliaLoremIpsum.short,
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                    ),
                ),
            ),
        )

        // gameId "1337" matches the id at the end of gameUrn and the sample publicationId.
        // isPushNotificationSupported is false for this placeholder.
        GameDetails(
            gameId = "1337",
            gameUrn = "urn:garnolin:entertainment:games:game/1337",
            info = information,
            variants = variants,
            isPushNotificationSupported = false,
        )
    }
}
