/*
 * Holds an optional uri, title and tracking events that Moshi deserializes. Value equality and
 * hashing are written by hand over all three fields.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import com.zenvafen.core.model.data.TrackingEvents

@JsonClass(generateAdapter = true)
class CollectionsAction(
    val uri: String? = null,
    val title: String? = null,
    val trackingEvents: List<TrackingEvents>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionsAction) return false

        if (uri != other.uri) return false
        if (title != other.title) return false
        if (trackingEvents != other.trackingEvents) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, and each field multiplies the running result by 31 before it
        // is added, so objects equal under equals share a hash.
        var result = uri?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (trackingEvents?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CollectionsAction(uri=$uri, title=$title, trackingEvents=$trackingEvents)"
    }
}
