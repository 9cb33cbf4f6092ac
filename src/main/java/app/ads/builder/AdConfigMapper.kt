/*
 * Converts an optional UxConfig from the config service into the app's AdUx, filling every missing
 * field with a fixed default. toAdConfig is the only public entry point. It hands each nested
 * section to a private style builder, and these builders share the null-tolerant colorPair and
 * spacing extensions. Container and view styles are always produced, even from a null config.
 * Label, status label and dividers stay null when their section is absent.
 */
package app.ads.builder

import app.ads.AdPosition
import app.ads.AdUx
import ads.layout.Spacing
import app.theme.ColorPair
import ux.ThemeDefaults
import be.pellatix.advertising.banner.model.AdContainer
import be.pellatix.advertising.banner.model.AdLabel
import be.pellatix.advertising.banner.model.AdView
import be.pellatix.advertising.banner.model.Color
import be.pellatix.advertising.banner.model.Divider
import be.pellatix.advertising.banner.model.Padding
import be.pellatix.advertising.banner.model.StatusLabel
import be.pellatix.advertising.banner.model.UxConfig

class AdConfigMapper {
    /**
     * Always returns a container. A null section, or a null background colour, yields the fixed
     * light and dark defaults given here.
     */
    private fun containerStyle(
        container: AdContainer?,
    ): ads.layout.AdContainer {
        return ads.layout.AdContainer(
            backgroundColor = container?.backgroundColor.colorPair("#F6F6F6", "#00000000"),
        )
    }

    /**
     * Only called with a non-null label, so the null-safe accesses cover absent fields inside it.
     * A missing font size becomes 12, and hideForNativeAds defaults to false.
     */
    private fun labelStyle(
        label: AdLabel?,
    ): ads.layout.AdLabel {
        return ads.layout.AdLabel(
            padding = label?.padding.spacing(),
            fontColor = label?.fontColor.colorPair(),
            background = label?.backgroundColor.colorPair("#00000000", "#00000000"),
            fontFamily = label?.fontAndroid,
            fontSize = label?.fontSize ?: 12.0f,
            hideForNativeAds = label?.hideForNativeAds ?: false,
        )
    }

    /**
     * Heights are truncated by toInt, so 300.9 becomes 300. Missing heights default to 250.
     */
    private fun viewStyle(
        view: AdView?,
    ): ads.layout.AdView {
        return ads.layout.AdView(
            padding = view?.padding.spacing(),
            minimumHeight = view?.minimumHeight?.toInt() ?: 250,
            defaultHeight = view?.defaultHeight?.toInt() ?: 250,
        )
    }

    /**
     * Each side falls back on its own. A Color with light "#FFFFFF" and dark null yields light
     * "#FFFFFF" with dark "#555555", unless the caller overrides the defaults.
     */
    private fun Color?.colorPair(light: String = "#CCCCCC", dark: String = "#555555"): ColorPair {
        return ColorPair(
            light = this?.light ?: light,
            dark = this?.dark ?: dark,
        )
    }

    /**
     * Takes a non-null Divider, so only its inner fields can be missing. Stroke weight then
     * defaults to 2.0.
     */
    private fun dividerStyle(divider: Divider): ads.layout.Divider{
        return ads.layout.Divider(
            padding = divider.padding.spacing(),
            strokeWeight = divider.strokeWeight ?: 2.0,
            strokeColor = divider.strokeColor.colorPair(),
        )
    }

    /**
     * Each missing side becomes 0.0, so a null Padding gives zero spacing on all four sides.
     */
    private fun Padding?.spacing(): Spacing {
        return Spacing(
            top = this?.top ?: 0.0,
            right = this?.right ?: 0.0,
            bottom = this?.bottom ?: 0.0,
            left = this?.left ?: 0.0,
        )
    }

    private fun statusLabelStyle(label: StatusLabel?): ads.layout.StatusLabel {
        return ads.layout.StatusLabel(
            fontColor = label?.fontColor.colorPair(),
            fontFamily = label?.fontAndroid,
            fontSize = label?.fontSize ?: 12.0f,
        )
    }

    /**
     * Accepts a null config and then returns an AdUx built entirely from defaults.
     */
    fun toAdConfig(
        config: UxConfig?,
    ): AdUx {
        // Both lazy-loading areas are truncated to Int, defaulting to 400 and 50. Optional
        // sections are mapped only when present.
        return AdUx(
            shouldCollapse = config?.shouldCollapse ?: true,
            lazyLoadingEnabled = config?.lazyLoadingEnabled ?: false,
            lazyLoadingThreshold = config?.lazyLoadingActivationArea?.toInt() ?: 400,
            lazyLoadingThresholdUp = config?.lazyLoadingReloadArea?.toInt() ?: 50,
            showVideoTopBar = config?.showVideoTopBar ?: false,
            showVideoAdText = config?.showVideoAdText ?: true,
            videoAdText = config?.videoAdText ?: "Advertentie",
            showVideoFullScreenControl = config?.showVideoFullScreenControl ?: true,
            showVideoLearnMoreControl = config?.showVideoLearnMoreControl ?: true,
            videoLearnMoreText= config?.videoLearnMoreText ?: "Meer informatie",
            showVideoVolumeControl = config?.showVideoVolumeControl ?: true,
            // An unknown or missing position name falls back to the default position
            openAdBehavior = AdPosition.entries.firstOrNull { it.name == config?.defaultPosition } ?: ThemeDefaults.defaultPosition(),
            videoAutoPlays = config?.videoAutoPlays ?: true,
            videoStartsMuted = config?.videoStartsMuted ?: true,
            adContainer = containerStyle(config?.adContainer),
            adView = viewStyle(config?.adView),
            adLabel = config?.adLabel?.let { labelStyle(it) },
            statusLabel = config?.statusLabel?.let { statusLabelStyle(it) },
            dividerTop = config?.dividerAboveView?.let { dividerStyle(it) },
            dividerMiddle = config?.dividerBetweenViewAndLabel?.let { dividerStyle(it) },
            dividerBottom = config?.dividerBelowLabel?.let { dividerStyle(it) },
        )
    }

}
