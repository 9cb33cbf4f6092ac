/*
 * Sealed teaser variants, each taking its kicker, headline, subheadline and byline from Strings at
 * construction. Primary and Advertorial are singletons. UAM also carries an author and an image
 * resource id, and its equality depends only on those two.
 */
package app.ui.components

import designsystem.Strings

sealed class TeaserType(
    val kicker: String,
    val headline: String,
    val subheadline: String,
    val byline: String,
) {

    data object Primary : TeaserType(
        kicker = Strings.primaryKicker(),
        headline = Strings.primaryHeadline(),
        subheadline = Strings.primarySubheadline(),
        byline = Strings.primaryByline(),
    )

    data object Advertorial : TeaserType(
        kicker = Strings.advertorialKicker(),
        headline = Strings.advertorialHeadline(),
        subheadline = Strings.advertorialSubheadline(),
        byline = Strings.advertorialByline(),
    )

    class UAM(
        val publishAuthor: String,
        val imageScr: Int,
    ) : TeaserType(
        kicker = Strings.uamKicker(),
        headline = Strings.uamHeadline(),
        subheadline = Strings.uamSubheadline(),
        byline = Strings.uamByline(),
    ) {
        /**
         * Only publishAuthor and imageScr are compared, and the inherited text fields are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UAM) return false

            return publishAuthor == other.publishAuthor &&
                    imageScr == other.imageScr
        }

        /**
         * Hashes the same two fields as equals, using the 31 multiplier, so equal instances hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = publishAuthor.hashCode()
            result = 31 * result + imageScr.hashCode()
            return result
        }

        override fun toString(): String {
            return "UAM(publishAuthor=$publishAuthor, imageScr=$imageScr)"
        }
    }
}
