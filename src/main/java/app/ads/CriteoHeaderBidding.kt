/*
 * Pairs an optional Android placement id with a list of ad sizes for Criteo header bidding and
 * gives the pair value equality. The companion supplies a one-entry default list holding a 300 by
 * 250 size.
 */
package app.ads

import ads.device.AdSize2

class CriteoHeaderBidding(val placementIdAndroid: String?, val sizes: List<AdSize2>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is CriteoHeaderBidding)) return false
        if (placementIdAndroid != other.placementIdAndroid) return false
        // List equality is element by element and depends on order, so the same sizes listed in
        // another order make the objects unequal.
        if (sizes != other.sizes) return false
        return true
    }
    override fun hashCode(): Int {
        var result = 0
        run {
            val obj = placementIdAndroid
            // With a null id the result stays 0, so the hash reduces to sizes.hashCode(). A
            // non-null id contributes its hash times 31.
            if (obj == null) {
            } else {
                result = result * 31 + obj.hashCode()
            }
        }
        result = result * 31 + sizes.hashCode()
        return result
    }
    override fun toString(): String {
        return "CriteoHeaderBidding(placementIdAndroid=" + placementIdAndroid + ", sizes=" + sizes + ")"
    }

    companion object {
        val defaultSizes: List<AdSize2> = listOf(AdSize2(300, 250))
    }
}
