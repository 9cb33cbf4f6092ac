/*
 * Holds a single optional memory threshold and gives it value semantics, so two instances are
 * equal exactly when their thresholds match, null included.
 */
package app.ads

class AdPerformance(val memoryThreshold: Int? = defaultMemoryThreshold) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is AdPerformance)) return false
        if (memoryThreshold != other.memoryThreshold) return false
        return true
    }
    override fun hashCode(): Int {
        var result = 0
        run {
            val obj = memoryThreshold
            // A null threshold leaves result at 0, so every instance built with the companion
            // default hashes to 0.
            if (obj == null) {
            } else {
                result = result * 31 + obj.hashCode()
            }
        }
        return result
    }
    override fun toString(): String {
        return "AdPerformance(memoryThreshold=" + memoryThreshold + ")"
    }

    companion object {
        val defaultMemoryThreshold: Int? = null
    }
}
