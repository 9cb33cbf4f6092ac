/*
 * Identifies an ad unit by its size, placement id and ad unit type. Equality, hashing and text
 * form are written by hand over these three properties, so the class can stay open.
 */
package criteo

import com.criteo.publisher.model.AdSize
import util.AdUnitType

internal open class CacheAdUnit(open val size: AdSize, open val placementId: String, open val adUnitType: AdUnitType) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A subclass instance can compare equal here, because the check accepts any CacheAdUnit.
        if (other !is CacheAdUnit) {
            return false
        }

        if (size != other.size) {
            return false
        }
        if (placementId != other.placementId) {
            return false
        }
        return adUnitType == other.adUnitType
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        // Uses the usual 31-multiplier combination over the same three fields that equals
        // compares, so equal units always get equal hashes.
        result = 31 * result + placementId.hashCode()
        result = 31 * result + adUnitType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CacheAdUnit(size=$size, placementId=$placementId, adUnitType=$adUnitType)"
    }
}
