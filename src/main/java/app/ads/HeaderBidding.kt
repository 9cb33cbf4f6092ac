/*
 * Wraps an optional Criteo configuration and passes equality and hashing through to it, so two
 * wrappers match exactly when their Criteo settings match.
 */
package app.ads

class HeaderBidding(val criteo: CriteoHeaderBidding?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is HeaderBidding)) return false
        if (criteo != other.criteo) return false
        return true
    }
    override fun hashCode(): Int {
        var result = 0
        run {
            val obj = criteo
            // A null criteo leaves the hash at 0.
            if (obj == null) {
            } else {
                result = result * 31 + obj.hashCode()
            }
        }
        return result
    }
    override fun toString(): String {
        return "HeaderBidding(criteo=" + criteo + ")"
    }

    companion object
}
