/*
 * Models an inline article block: ten nullable properties read from JSON, including an author and
 * two nested content blocks, tagged with the INLINE_ARTICLE type passed to ArticleComponent.
 * Equality, hashing and text form are written out by hand over all ten properties, so a new
 * constructor property must also be added to equals, hashCode and toString, or instances that
 * differ only in it will compare equal.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.zenvafen.core.model.data.Author
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InlineArticleComponent(
    override val id: String?,
    val articleId: String?,
    val url: String?,
    val label: String?,
    val author: Author?,
    val publicationDate: String?,
    val lastUpdateDate: String?,
    val index: Int?,
    val introduction: InlineArticleContent?,
    val preview: InlineArticleContent?,
) : ArticleComponent(ArticleComponentType.INLINE_ARTICLE) {
    /**
     * Two instances are equal only when every property matches; author, introduction and preview
     * use their own equals, so nested component lists are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineArticleComponent) return false

        if (id != other.id) return false
        if (articleId != other.articleId) return false
        if (url != other.url) return false
        if (label != other.label) return false
        if (author != other.author) return false
        if (publicationDate != other.publicationDate) return false
        if (lastUpdateDate != other.lastUpdateDate) return false
        if (index != other.index) return false
        if (introduction != other.introduction) return false
        if (preview != other.preview) return false

        return true
    }

    /**
     * Folds each property in declaration order as 31 * result + hash, with null hashing to 0; for
     * example, with only id set to "a", the result is 97 * 31^9, wrapped on Int overflow.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (articleId?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (publicationDate?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateDate?.hashCode() ?: 0)
        result = 31 * result + (index?.hashCode() ?: 0)
        result = 31 * result + (introduction?.hashCode() ?: 0)
        result = 31 * result + (preview?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InlineArticleComponent(id=$id, articleId=$articleId, url=$url, label=$label, author=$author, publicationDate=$publicationDate, lastUpdateDate=$lastUpdateDate, index=$index, introduction=$introduction, preview=$preview)"
    }
}
