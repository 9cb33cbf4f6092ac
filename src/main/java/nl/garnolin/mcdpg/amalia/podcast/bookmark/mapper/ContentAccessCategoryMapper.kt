/*
 * Converts content-access categories between their stored string names and domain values, in both
 * directions. The private PersistedName constants are used by both methods, so reading and writing
 * rely on the same strings.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * Maps between [ContentAccessCategory] and [PersistedName] models (used in Domain and Persistence layer)
 */
internal class ContentAccessCategoryMapper {

    fun toDomain(cac: String) = when (cac) {
        PersistedName.PAYWALL -> ContentAccessCategory.PayWall
        PersistedName.FREE -> ContentAccessCategory.Free
        PersistedName.LOGINWALL -> ContentAccessCategory.LoginWall
        else -> {
            ContentAccessCategory.default
        }
    }

    /**
     * This when has no else branch, so adding a ContentAccessCategory value stops this from
     * compiling until it is given a name here.
     */
    fun toPersistence(cac: ContentAccessCategory) = when (cac) {
        ContentAccessCategory.Free -> PersistedName.FREE
        ContentAccessCategory.PayWall -> PersistedName.PAYWALL
        ContentAccessCategory.LoginWall -> PersistedName.LOGINWALL
    }

    private object PersistedName {

        const val FREE = "FREE"
        const val PAYWALL = "PAYWALL"
        const val LOGINWALL = "LOGINWALL"
    }
}
