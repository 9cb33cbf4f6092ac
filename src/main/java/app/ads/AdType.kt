/*
 * Three flags choose which ad formats apply, with only banner on by default, and equality compares
 * all three.
 */
package app.ads

class AdType(
    val banner: Boolean = true,
    val nativeAd: Boolean = false,
    val video: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is AdType)) return false
        if (banner != other.banner) return false
        if (nativeAd != other.nativeAd) return false
        if (video != other.video) return false
        return true
    }
    override fun hashCode(): Int {
        // Kotlin hashes true as 1231 and false as 1237, so the default (true, false, false) gives
        // (1231*31+1237)*31+1237 = 1222365.
        var result = banner.hashCode()
        result = result * 31 + nativeAd.hashCode()
        result = result * 31 + video.hashCode()
        return result
    }
    override fun toString(): String {
        // The nativeAd flag is printed under the label native.
        return "AdType(banner=" + banner + ", native=" + nativeAd + ", video=" + video + ")"
    }

    companion object
}
