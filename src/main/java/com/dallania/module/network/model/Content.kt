/*
 * Holds a title, a link and a picture link, each optional and null by default. Equality is
 * value-based over the three fields, so two instances read from the same JSON compare equal.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Content(
    val title: String? = null,
    val url: String? = null,
    val pictureUrl: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Content) return false

        if (this.title != other.title) return false
        if (this.url != other.url) return false
        if (this.pictureUrl != other.pictureUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the field hashes with the multiplier 31, a null field counting as 0; an
        // instance with all fields null hashes to 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (pictureUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Content(title=$title, url=$url, pictureUrl=$pictureUrl)"
    }
}
