/*
 * Converts one slot size into the Ad Manager SDK's AdSize with the same width and height.
 */
package adconfig

import ads.device.AdSize2
import com.google.android.gms.ads.AdSize

/** The sizes of an Ad Manager slot (AdSize2, as the ad config builder makes them) as the Ad Manager SDK takes them. */
object DfpAdSizes {
    /**
     * A size that is not an AdSize2 throws ClassCastException.
     */
    fun toAdSize(size: Any): AdSize = (size as AdSize2).let { AdSize(it.width, it.height) }
}
