/*
 * Teaser block of type AUDIOBUNDLE with a title, a subtitle and a list of items, which also
 * reports tracking data for the items seen so far. lastVisibleItem is set after construction and
 * limits what getTeaserInfos returns. It plays no part in equals, hashCode or toString.
 */
package com.dallania.module.network.model

import analytics.TeaserProvider
import analytics.TeaserType
import analytics.ArticleIdentifiers
import com.zenvafen.core.model.data.AudioBundleTeaserItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AudioBundleTeaser(
        val title: String,
        val subtitle: String,
        val articleList: List<AudioBundleTeaserItem>
) : TeaserBlock(type = TeaserType.AUDIOBUNDLE), TeaserProvider {

    /**
     * Index of the last shown item; it stays 0 until set, so by default only the first item is
     * reported.
     */
    var lastVisibleItem = 0

    /**
     * Example: lastVisibleItem 2 and componentIndex 0 give TeaserInfos for the first three items,
     * each with component number "1". An index past the end reports every item, -1 reports none,
     * and anything below -1 makes take throw IllegalArgumentException. The reco id is taken from
     * the first tracking event, or is null when there is none.
     */
    override fun getTeaserInfos(componentIndex: Int): MutableList<TeaserInfo> {
        // Only the items up to the last visible one are reported
        return articleList.take(lastVisibleItem + 1)
                .mapIndexed { _, teaser ->
                    TeaserInfo(
                            "player",
                            type.value,
                            "${componentIndex + 1}",
                            teaser.id,
                            ArticleIdentifiers.getAudioBundlePosition(teaser).toString(),
                            teaser.trackingEvents.firstOrNull()?.value?.reco_id
                    )
                }
                .toMutableList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioBundleTeaser) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (articleList != other.articleList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + articleList.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioBundleTeaser(title=$title, subtitle=$subtitle, articleList=$articleList)"
    }

}
