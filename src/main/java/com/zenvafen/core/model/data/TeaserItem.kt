/*
 * Holds one teaser as parsed, with every content field nullable, and derives type checks from its
 * style and articleType strings. Each check upper-cases the string before comparing, so matching
 * ignores case and a null value yields false. toArticleItem copies the shared fields into an
 * ArticleItem.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so
 * reflection-based use still finds them.
 */
@Keep
data class TeaserItem(
    val id: String?,
    val title: String?,
    val label: String?,
    val introText: String?,
    val additionalText: String?,
    val detailUrl: String?,
    val publicationDate: String?,
    val picture: Picture?,
    val picturePortrait: Picture? = null,
    val video: Boolean?,
    val style: Style?,
    val externalUrl: String?,
    val liveVideoData: LiveVideoData?,
    val paidContent: Boolean?,
    val articleType: String?,
    val commentsEnabled: Boolean?,
    val commentCount: Int?,
    val trackingInfo: TrackingInfo?,
    val trackingEvents: List<TrackingEvents>?,
    val price: String?,
    val oldPrice: String?,
    val validUntil: String?,
    val localNewsAnalytics: Map<String, String>?,
    val location: String?,
    val duration: String?,
    val timeSincePublication: String?,
    val originalPubDate: String?,
    val uitAndereMedia: UitAndereMedia? = null,

    val author: Author? = null,
    val videoId: String? = null,
){

    /**
     * Upper-casing before comparing makes matching case-insensitive, e.g. a style type of
     * "picture" satisfies isTypePicture; a null style or type returns false.
     */
    fun isTypeStandard(): Boolean = style?.type?.uppercase() == "STANDARD"
    fun isTypePicture(): Boolean = style?.type?.uppercase() == "PICTURE"
    fun isTypeText(): Boolean = style?.type?.uppercase() == "TEXT"

    /**
     * Depends only on liveVideoData being present, not on articleType; compare isLive.
     */
    fun isLiveVideoTeaser(): Boolean = liveVideoData != null

    fun isAdvertorial(): Boolean = articleType?.uppercase() == "ADVERTORIAL"

    fun isLive(): Boolean = articleType?.uppercase() ==  "LIVE"

    // Fields not present on a teaser keep ArticleItem's defaults
    fun toArticleItem() : ArticleItem {
        // price, oldPrice, duration and videoId are not passed here, so the ArticleItem gets none
        // of those values from this teaser.
        return ArticleItem(
            id = id,
            title = title,
            label = label,
            introText = introText,
            additionalText = additionalText,
            detailUrl = detailUrl,
            publicationDate = publicationDate,
            picture = picture,
            picturePortrait = picturePortrait,
            video = video,
            style = style,
            externalUrl = externalUrl,
            liveVideoData = liveVideoData,
            paidContent = paidContent,
            articleType = articleType,
            commentsEnabled = commentsEnabled,
            commentCount = commentCount,
            trackingInfo = trackingInfo,
            trackingEvents = trackingEvents,
            validUntil = validUntil,
            localNewsAnalytics = localNewsAnalytics,
            location = location,
            timeSincePublication = timeSincePublication,
            originalPubDate = originalPubDate,
            uitAndereMedia = uitAndereMedia,
            author = author
        )
    }

    /**
     * The empty companion lets other code declare extension functions on TeaserItem.Companion.
     */
    companion object
}
