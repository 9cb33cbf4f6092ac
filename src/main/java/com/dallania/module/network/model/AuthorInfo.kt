/*
 * Article component of type AUTHOR_INFO carrying an optional id, an optional author and a required
 * variant string, with value equality over those three fields.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.zenvafen.core.model.data.Author
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthorInfo(
        override val id: String?,
        val variant: String,
        val author: Author?
) : ArticleComponent(actionType = ArticleComponentType.AUTHOR_INFO) {

    /**
     * Only id, variant and author are compared; nothing held by ArticleComponent is checked.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorInfo) return false

        if (id != other.id) return false
        if (variant != other.variant) return false
        if (author != other.author) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id or author contributes 0, so two instances that both hold null there hash
        // alike.
        var result = id?.hashCode() ?: 0
        result = 31 * result + variant.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthorInfo(id=$id, variant=$variant, author=$author)"
    }

}
