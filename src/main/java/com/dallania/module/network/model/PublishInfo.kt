/*
 * Publish metadata component of type PUBLISH_INFO. It is written as a plain class, with
 * hand-written equals, hashCode and toString covering the same six constructor properties, so
 * equality and hashing stay consistent.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PublishInfo(
    val author: String?
    , val authorInfo: PublishInfoAuthors?
    , val publishingDate: String?
    , val lastUpdateText: String?
    , val lastUpdateDate: String?
    , override val id: String?
) : ArticleComponent(ArticleComponentType.PUBLISH_INFO) {
    /**
     * Two instances are equal only when the other is a PublishInfo and all six properties match,
     * with nulls comparing equal to each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublishInfo) return false
        if (author != other.author) return false
        if (authorInfo != other.authorInfo) return false
        if (publishingDate != other.publishingDate) return false
        if (lastUpdateText != other.lastUpdateText) return false
        if (lastUpdateDate != other.lastUpdateDate) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null property contributes 0, so an instance whose properties are all null hashes to
        // 0.
        var result = author?.hashCode() ?: 0
        result = 31 * result + (authorInfo?.hashCode() ?: 0)
        result = 31 * result + (publishingDate?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateText?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateDate?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PublishInfo(author=$author, authorInfo=$authorInfo, publishingDate=$publishingDate, lastUpdateText=$lastUpdateText, lastUpdateDate=$lastUpdateDate, id=$id)"
    }
}
