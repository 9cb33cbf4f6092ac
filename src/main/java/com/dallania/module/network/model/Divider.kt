/*
 * Models a divider teaser block with a fixed teaser type, an id defaulting to "divider" and a flag
 * for the up-to-date indicator. Instances are compared and hashed by those two fields.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Divider(
    val id: String = "divider",
    val isUpToDateIndicator: Boolean = false
) : TeaserBlock(type = TeaserType.DIVIDER) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Divider) return false

        if (this.id != other.id) return false
        if (this.isUpToDateIndicator != other.isUpToDateIndicator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines the id hash with the Boolean hash by the multiplier 31, matching the two fields
        // equals checks.
        result = 31 * result + isUpToDateIndicator.hashCode()
        return result
    }

    override fun toString(): String {
        return "Divider(id=$id, isUpToDateIndicator=$isUpToDateIndicator)"
    }
}
