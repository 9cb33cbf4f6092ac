/*
 * Models an intro block with optional text, tagged with the INTRO component type; equality,
 * hashing and text form are written out over text and id.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Intro(
    val text: String?,
    override val id: String?,
) : ArticleComponent(ArticleComponentType.INTRO) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Intro) return false

        if (text != other.text) return false
        if (id != other.id) return false

        return true
    }

    /**
     * With text null and id "a", the result is 31 * 0 + 97 = 97.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Intro(text=$text, id=$id)"
    }
}
