/*
 * Gathers the ads module's generated resource ids in small objects, so ad code reads them from one
 * place rather than from R.
 */
package ads.device

import com.pritefen.R

/** The ids the ad container gives itself and the ad view it holds. */
object AdIds {
    /**
     * Both ids belong to the module's resources, so findViewById can find the container and the ad
     * view it holds.
     */
    val adContainer = R.id.ads_container
    val adView = R.id.ads_ad_view
}

/** The ad container's texts: its label and the state label's loading and error texts. */
object AdText {
    val adLabel = R.string.ads_label
    val adStatus = R.string.ads_status_loading
    val adError = R.string.ads_status_error
}

/** The theme attributes the ad container reads. */
object AdAttrs {
    val themeOverlayAdUx = R.attr.themeOverlayAdUx
    val adContainerVisibility = R.attr.adContainerVisibility
}

/** The theme overlay of the ad container when the host theme names none. */
object DefaultStyles {
    val appThemeOverlay = R.style.AdsThemeOverlay
}

/** The certificates TypefaceLoader's font requests check the fonts provider against. */
object FontResources {
    /**
     * The array holds the certificates themselves, not a list of names.
     */
    val certificates = R.array.ads_font_certs
}
