/*
 * Immutable settings for how one ad slot looks and behaves: collapse and lazy-loading switches
 * with two thresholds, video overlay toggles and texts, an opening position, autoplay and mute
 * flags, and the layout pieces that render the ad. equals and hashCode visit the same fields in
 * constructor order, so equal instances always hash alike, and toString lists them in that same
 * order. Equality of the nested layout pieces and the position rests on those types' own equals.
 */
package app.ads

import ads.layout.AdContainer
import ads.layout.AdLabel
import ads.layout.AdView
import ads.layout.Divider
import ads.layout.StatusLabel

/**
 * The constructor checks nothing: lazyLoadingThreshold and lazyLoadingThresholdUp may hold any Int
 * values, in either order relative to each other. The labels and the three dividers may be null,
 * while the container and view are required.
 */
class AdUx(
    val shouldCollapse: Boolean,
    val lazyLoadingEnabled: Boolean,
    val lazyLoadingThreshold: Int,
    val lazyLoadingThresholdUp: Int,
    val showVideoTopBar: Boolean,
    val showVideoAdText: Boolean,
    val videoAdText: String,
    val showVideoFullScreenControl: Boolean,
    val showVideoLearnMoreControl: Boolean,
    val videoLearnMoreText: String,
    val showVideoVolumeControl: Boolean,
    val openAdBehavior: AdPosition,
    val videoAutoPlays: Boolean,
    val videoStartsMuted: Boolean,
    val adContainer: AdContainer,
    val adView: AdView,
    val adLabel: AdLabel?,
    val statusLabel: StatusLabel?,
    val dividerTop: Divider?,
    val dividerMiddle: Divider?,
    val dividerBottom: Divider?
) {

    /**
     * The fields are checked one at a time, and the first difference returns false, so the order
     * only affects speed and never the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is AdUx)) return false
        if (shouldCollapse != other.shouldCollapse) return false
        if (lazyLoadingEnabled != other.lazyLoadingEnabled) return false
        if (lazyLoadingThreshold != other.lazyLoadingThreshold) return false
        if (lazyLoadingThresholdUp != other.lazyLoadingThresholdUp) return false
        if (showVideoTopBar != other.showVideoTopBar) return false
        if (showVideoAdText != other.showVideoAdText) return false
        // String comparison here is by content, so two instances built with separately created but
        // equal texts still match.
        if (videoAdText != other.videoAdText) return false
        if (showVideoFullScreenControl != other.showVideoFullScreenControl) return false
        if (showVideoLearnMoreControl != other.showVideoLearnMoreControl) return false
        if (videoLearnMoreText != other.videoLearnMoreText) return false
        if (showVideoVolumeControl != other.showVideoVolumeControl) return false
        if (openAdBehavior != other.openAdBehavior) return false
        if (videoAutoPlays != other.videoAutoPlays) return false
        if (videoStartsMuted != other.videoStartsMuted) return false
        if (adContainer != other.adContainer) return false
        if (adView != other.adView) return false
        // Kotlin's != is null-safe here: two absent labels count as equal, while an absent label
        // never equals a present one.
        if (adLabel != other.adLabel) return false
        if (statusLabel != other.statusLabel) return false
        if (dividerTop != other.dividerTop) return false
        if (dividerMiddle != other.dividerMiddle) return false
        if (dividerBottom != other.dividerBottom) return false
        return true
    }
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field, so the same
        // values in different fields, such as two swapped flags, usually give different hashes.
        // Int overflow simply wraps around, which is harmless for a hash.
        var result = shouldCollapse.hashCode()
        result = result * 31 + lazyLoadingEnabled.hashCode()
        result = result * 31 + lazyLoadingThreshold.hashCode()
        result = result * 31 + lazyLoadingThresholdUp.hashCode()
        result = result * 31 + showVideoTopBar.hashCode()
        result = result * 31 + showVideoAdText.hashCode()
        result = result * 31 + videoAdText.hashCode()
        result = result * 31 + showVideoFullScreenControl.hashCode()
        result = result * 31 + showVideoLearnMoreControl.hashCode()
        result = result * 31 + videoLearnMoreText.hashCode()
        result = result * 31 + showVideoVolumeControl.hashCode()
        // A change to any one of these fields changes the hash only if that field's own hashCode
        // changes, so a field type whose hash ignores its state weakens lookups keyed by AdUx.
        result = result * 31 + openAdBehavior.hashCode()
        result = result * 31 + videoAutoPlays.hashCode()
        result = result * 31 + videoStartsMuted.hashCode()
        result = result * 31 + adContainer.hashCode()
        result = result * 31 + adView.hashCode()
        // Absent optional parts count as 0
        result = result * 31 + (adLabel?.hashCode() ?: 0)
        result = result * 31 + (statusLabel?.hashCode() ?: 0)
        result = result * 31 + (dividerTop?.hashCode() ?: 0)
        result = result * 31 + (dividerMiddle?.hashCode() ?: 0)
        result = result * 31 + (dividerBottom?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        // Null optional parts print as null, and text values print without quotes.
        return "AdUx(shouldCollapse=" + shouldCollapse + ", lazyLoadingEnabled=" + lazyLoadingEnabled + ", lazyLoadingThreshold=" + lazyLoadingThreshold + ", lazyLoadingThresholdUp=" + lazyLoadingThresholdUp + ", showVideoTopBar=" + showVideoTopBar + ", showVideoAdText=" + showVideoAdText + ", videoAdText=" + videoAdText + ", showVideoFullScreenControl=" + showVideoFullScreenControl + ", showVideoLearnMoreControl=" + showVideoLearnMoreControl + ", videoLearnMoreText=" + videoLearnMoreText + ", showVideoVolumeControl=" + showVideoVolumeControl + ", openAdBehavior=" + openAdBehavior + ", videoAutoPlays=" + videoAutoPlays + ", videoStartsMuted=" + videoStartsMuted + ", adContainer=" + adContainer + ", adView=" + adView + ", adLabel=" + adLabel + ", statusLabel=" + statusLabel + ", dividerTop=" + dividerTop + ", dividerMiddle=" + dividerMiddle + ", dividerBottom=" + dividerBottom + ")"
    }
}
