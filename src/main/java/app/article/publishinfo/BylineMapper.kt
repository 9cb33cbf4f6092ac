/*
 * Maps a PublishInfo to the view data shown for an article's publishing details. If a
 * UitAndereMedia value is given, the uam variant is built from its brand. Otherwise a byline of
 * author names, images and description is built. Both variants pass the dates and the source
 * through unchanged.
 */
package app.article.publishinfo

import app.syndication.SourceLabelResolver
import com.dallania.module.network.model.PublishInfo
import com.dallania.module.network.model.UitAndereMedia

fun PublishInfo.toViewData(
    source: String?,
    uam: UitAndereMedia?
): PublishInfoViewData {
    // toUamViewData always returns a value, so the byline is built only when uam is null.
    return uam?.let { toUamViewData(it, source, this) } ?: toBylineViewData(
        this,
        source
    )
}

private fun toBylineViewData(publishInfo: PublishInfo, source: String?): PublishInfoViewData.BylineViewData {
    val authorInfo = publishInfo.authorInfo

    // Names from authorInfo.authors are used when that list is non-empty; otherwise the single
    // author string is used, and with neither the list is empty.
    val authorNames = authorInfo?.authors
        ?.map { it.name }
        ?.takeIf { it.isNotEmpty() }
        ?: publishInfo.author?.let { listOf(it) }.orEmpty()

    return PublishInfoViewData.BylineViewData(
        // Author images are only shown for at most two authors
        authorImages = if (authorNames.size > 2) {
            null
        } else {
            authorInfo?.authors?.map {
                PublishInfoViewData.BylineViewData.AuthorImage(
                    imageUrl = it.imageUrl,
                    initials = it.initials,
                )
            }
        },
        authorNames = authorNames,
        description = authorInfo?.shortDescription,
        publishingDate = publishInfo.publishingDate,
        lastUpdateDate = publishInfo.lastUpdateDate,
        source = source,
    )
}

private fun toUamViewData(
    uam: UitAndereMedia,
    source: String?,
    publishInfo: PublishInfo
): PublishInfoViewData.UamViewData? {
    // A brand that the resolver does not match gives a null picture and a null name.
    val branding = (SourceLabelResolver.resolve(uam.brand) ?: Pair(null, null))
        .let { it.first to it.second }

    return PublishInfoViewData.UamViewData(
        picture = branding.first,
        name = branding.second,
        publishingDate = publishInfo.publishingDate,
        lastUpdateDate = publishInfo.lastUpdateDate,
        source = source
    )
}
