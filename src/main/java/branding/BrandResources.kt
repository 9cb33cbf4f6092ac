/*
 * Looks the key up exactly, case included, and returns the brand's name string and logo drawable
 * ids as first and second; a null key matches no entry.
 */
package branding

import com.pritefen.R

/**
 * The brand of an article from other media ("uit andere media"): its name and logo, by the brand
 * key the feed sends. Only the brand the code names ("hln", see ModuleSettingsResources) is known;
 * other keys resolve to null and the teaser shows as a plain one.
 */
object BrandResources {
    private val brands = mapOf("hln" to (R.string.brand_hln to R.drawable.brand_hln))

    fun resolve(brand: String?): Pair<Int, Int>? = brands[brand]
}
