/*
 * Sets the visibility of an AdContainerView's title and status text and its minimum height, using
 * an AdUx's label, status and default height. The two ViewBinder entry points take an untyped view
 * and cast it, so any view other than an AdContainerView throws ClassCastException. bind goes to
 * bindBanner and bindWithHeight goes to bindBannerWithTitle.
 */
package ads.device

import ads.container.AdContainerView
import android.view.View
import app.ads.AdUx

class BannerViewBinder(
    private val dpPixelConverter: DpPixelConverter = DefaultDpConverter
) : ViewBinder {

    override fun bind(
        view: Any,
        adUx: AdUx,
        shouldAddVideoAd: Boolean
    ): Unit = bindBanner(view as AdContainerView, adUx, shouldAddVideoAd)

    override fun bindWithHeight(view: Any, adUx: AdUx, height: Int): Unit =
        bindBannerWithTitle(view as AdContainerView, adUx, height)

    fun bindBanner(view: AdContainerView, adUx: AdUx, shouldAddVideoAd: Boolean) {
        // The title hides only when a video ad is added and the label asks to hide for native ads.
        // For example, with a label present, the flag true and shouldAddVideoAd false, the title
        // stays visible.
        val hasVideoLabel = shouldAddVideoAd && adUx.adLabel?.hideForNativeAds == true
        val titleVisible = adUx.adLabel != null && !hasVideoLabel
        view.titleTextView.visibility = if (titleVisible) View.VISIBLE else View.GONE

        // Any non-null status label shows the state text; the label's content is not read here.
        view.stateLabelTextView.visibility = adUx.statusLabel?.run { View.VISIBLE } ?: View.GONE

        // Converts the dp default height to pixels: 50 dp at 320 dpi gives 100 px.
        view.minimumHeight = dpPixelConverter.dpToPx(view.context, adUx.adView.defaultHeight)
    }

    fun bindBannerWithTitle(view: AdContainerView, adUx: AdUx, title: Int) {
        // Adds the title's measured height, which is zero until the view has been measured.
        view.minimumHeight = dpPixelConverter.dpToPx(view.context, adUx.adView.defaultHeight) + view.titleTextView.measuredHeight
    }
}
