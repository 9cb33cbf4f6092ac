package app.ads.builder

import app.ads.AdPosition
import app.ads.AdUx
import app.ads.model.AdContainer2
import app.ads.model.AdLabel2
import app.ads.model.AdView2
import app.ads.model.ColorPair
import app.ads.model.Divider2
import app.ads.model.Spacing
import app.ads.model.StatusLabel2
import app.ads.model.ThemeDefaults
import be.pellatix.advertising.banner.model.AdContainer
import be.pellatix.advertising.banner.model.AdLabel
import be.pellatix.advertising.banner.model.AdView
import be.pellatix.advertising.banner.model.Color
import be.pellatix.advertising.banner.model.Divider
import be.pellatix.advertising.banner.model.Padding
import be.pellatix.advertising.banner.model.StatusLabel
import be.pellatix.advertising.banner.model.UxConfig

class AdConfigMapper {
    private fun containerStyle(
        container: AdContainer?,
    ): AdContainer2 {
        return AdContainer2(
            backgroundColor = container?.backgroundColor.colorPair("#F6F6F6", "#00000000"),
        )
    }

    private fun labelStyle(
        label: AdLabel?,
    ): AdLabel2 {
        return AdLabel2(
            padding = label?.padding.spacing(),
            fontColor = label?.fontColor.colorPair(),
            background = label?.backgroundColor.colorPair("#00000000", "#00000000"),
            fontFamily = label?.fontAndroid,
            fontSize = label?.fontSize ?: 12.0f,
            hideForNativeAds = label?.hideForNativeAds ?: false,
        )
    }

    private fun viewStyle(
        view: AdView?,
    ): AdView2 {
        return AdView2(
            padding = view?.padding.spacing(),
            minimumHeight = view?.minimumHeight?.toInt() ?: 250,
            defaultHeight = view?.defaultHeight?.toInt() ?: 250,
        )
    }

    private fun Color?.colorPair(light: String = "#CCCCCC", dark: String = "#555555"): ColorPair {
        return ColorPair(
            light = this?.light ?: light,
            dark = this?.dark ?: dark,
        )
    }

    private fun dividerStyle(divider: Divider): Divider2{
        return Divider2(
            padding = divider.padding.spacing(),
            strokeWeight = divider.strokeWeight ?: 2.0,
            strokeColor = divider.strokeColor.colorPair(),
        )
    }

    private fun Padding?.spacing(): Spacing {
        return Spacing(
            top = this?.top ?: 0.0,
            right = this?.right ?: 0.0,
            bottom = this?.bottom ?: 0.0,
            left = this?.left ?: 0.0,
        )
    }

    private fun statusLabelStyle(label: StatusLabel?): StatusLabel2 {
        return StatusLabel2(
            fontColor = label?.fontColor.colorPair(),
            fontFamily = label?.fontAndroid,
            fontSize = label?.fontSize ?: 12.0f,
        )
    }

    fun toAdConfig(
        config: UxConfig?,
    ): AdUx {
        return AdUx(
            shouldCollapse = config?.shouldCollapse ?: true,
            lazyLoadingEnabled = config?.lazyLoadingEnabled ?: false,
            lazyLoadingActivationAreaPx = config?.lazyLoadingActivationArea?.toInt() ?: 400,
            lazyLoadingReloadAreaPx = config?.lazyLoadingReloadArea?.toInt() ?: 50,
            showVideoTopBar = config?.showVideoTopBar ?: false,
            showVideoAdText = config?.showVideoAdText ?: true,
            videoAdText = config?.videoAdText ?: "Advertentie",
            showVideoFullScreenControl = config?.showVideoFullScreenControl ?: true,
            showVideoLearnMoreControl = config?.showVideoLearnMoreControl ?: true,
            videoLearnMoreText= config?.videoLearnMoreText ?: "Meer informatie",
            showVideoVolumeControl = config?.showVideoVolumeControl ?: true,
            // An unknown or missing position name falls back to the default position
            defaultPosition = AdPosition.entries.firstOrNull { it.name == config?.defaultPosition } ?: ThemeDefaults.defaultPosition(),
            videoAutoPlays = config?.videoAutoPlays ?: true,
            videoStartsMuted = config?.videoStartsMuted ?: true,
            container = containerStyle(config?.adContainer),
            view = viewStyle(config?.adView),
            label = config?.adLabel?.let { labelStyle(it) },
            statusLabel = config?.statusLabel?.let { statusLabelStyle(it) },
            dividerAboveView = config?.dividerAboveView?.let { dividerStyle(it) },
            dividerBetweenViewAndLabel = config?.dividerBetweenViewAndLabel?.let { dividerStyle(it) },
            dividerBelowLabel = config?.dividerBelowLabel?.let { dividerStyle(it) },
        )
    }

}
