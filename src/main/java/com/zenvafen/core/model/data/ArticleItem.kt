/*
 * Models one article teaser as decoded from JSON by a Moshi-generated adapter, with nearly every
 * field nullable so that missing keys decode without failing. The companion object builds an empty
 * item and a fixed sample item. The type checks compare an uppercased `style.type` or
 * `articleType` against fixed keywords. `toTeaserItem` copies the fields into a `TeaserItem`.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Locale
import java.util.UUID

/**
 * `uniqueId` defaults to a fresh random UUID on each construction unless a value is supplied, and
 * it takes part in data-class equality. So two otherwise identical items are unequal, while
 * `copy()` keeps the same id.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ArticleItem(
        val uniqueId: String? = UUID.randomUUID().toString(),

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

        val validUntil: String?,

        val localNewsAnalytics: Map<String, String>?,

        val url: String? = null,

        val location: String? = null,

        val timeSincePublication: String? = null,

        val originalPubDate: String? = null,

        val uitAndereMedia: UitAndereMedia? = null,

        val author: Author? = null,

        val publicationId: String? = null,

        val contentUrl: String? = null,

        val textToSpeechEnabled: Boolean = false
) {
    companion object {
        /**
         * Leaves every field null except `paidContent` and `commentsEnabled`, which are false.
         * Each call still gets its own random `uniqueId`.
         */
        fun createEmpty(): ArticleItem {
            return ArticleItem(id = null, title = null, label = null,
                    introText = null, additionalText = null, detailUrl = null, publicationDate = null, picture = null,
                    picturePortrait = null, video = null, style = null, externalUrl = null, liveVideoData = null,
                    paidContent = false, articleType = null, commentsEnabled = false, commentCount = null,
                    trackingInfo = null, trackingEvents = null, validUntil = null, localNewsAnalytics = null,
                    uitAndereMedia = null, author = null)
        }

        /**
         * Built once when the companion object initializes, so its `uniqueId` stays fixed for the
         * process lifetime.
         */
        private val DUMMY_ITEM = ArticleItem(id = "",
                title = "Kees (62): ‘Eneco belde om te vragen of onze slimme meter kapot was’",
                label = "Energierekening",
                introText = null,
                additionalText = "additionalText",
                detailUrl = null,
                publicationDate = "12:34",
                style = Style("STANDARD", "#292929", "#f3c642"),
                picture = Picture("", 600, 400),
                video = false,
                externalUrl = null,
                liveVideoData = null,
                paidContent = true,
                articleType = "NORMAL",
                commentsEnabled = false,
                commentCount = 0,
                trackingInfo = null,
                trackingEvents = null,
                validUntil = null,
                localNewsAnalytics = null)

        /**
         * Returns the same shared instance on every call rather than a new item.
         */
        fun getDummyItem(): ArticleItem {
            return DUMMY_ITEM
        }
    }

    /**
     * Depends only on whether `liveVideoData` is present, independent of `isLive`, which reads
     * `articleType`.
     */
    fun isLiveVideoTeaser(): Boolean {
        return liveVideoData != null
    }

    /**
     * Uppercasing with `Locale.ROOT` keeps the match independent of the device locale. For
     * example, "text" or "Text" gives true, and a null style or type gives false.
     */
    fun isTypeText(): Boolean {
        return style?.type?.uppercase(Locale.ROOT) == "TEXT"
    }

    fun isTypeStandard(): Boolean {
        return style?.type?.uppercase(Locale.ROOT) == "STANDARD"
    }

    val isTypePicture: Boolean get() {
        return style?.type?.uppercase(Locale.ROOT) == "PICTURE"
    }

    val isAdvertorial: Boolean get() {
        return articleType?.uppercase(Locale.ROOT) == "ADVERTORIAL"
    }

    /**
     * A null `articleType` yields false, as in the other type checks.
     */
    val isLive: Boolean get() {
        return articleType?.uppercase(Locale.ROOT) == "LIVE"
    }

    fun isUAMArticle(): Boolean {
        return uitAndereMedia != null
    }

    /**
     * Passes values by position and fills three slots with null. `uniqueId`, `url`, `author`,
     * `publicationId`, `contentUrl` and `textToSpeechEnabled` are not passed.
     */
    fun toTeaserItem(): TeaserItem {
        return TeaserItem(id, title, label, introText, additionalText,
                detailUrl, publicationDate, picture, picturePortrait, video, style,
                externalUrl, liveVideoData, paidContent, articleType, commentsEnabled,
                commentCount, trackingInfo, trackingEvents, null, null, validUntil, localNewsAnalytics, location, null, timeSincePublication = timeSincePublication, originalPubDate = originalPubDate, uitAndereMedia = uitAndereMedia)
    }
}
