package ads.layout

import app.theme.ColorPair

/** Space around a piece of the ad layout, in dp. */
data class Spacing(val top: Double, val right: Double, val bottom: Double, val left: Double)

/** The box around the ad, label and dividers. */
data class AdContainer(val backgroundColor: ColorPair)

/** The "advertisement" label shown with an ad. */
data class AdLabel(
    val padding: Spacing,
    val fontColor: ColorPair,
    val background: ColorPair,
    val fontFamily: String?,
    val fontSize: Float,
    val hideForNativeAds: Boolean,
)

/** The slot the ad's own view fills; heights in dp. */
data class AdView(val padding: Spacing, val minimumHeight: Int, val defaultHeight: Int)

/** A line above, between or below the ad's pieces. */
data class Divider(val padding: Spacing, val strokeWeight: Double, val strokeColor: ColorPair)

/** The label telling the ad's loading state. */
data class StatusLabel(val fontColor: ColorPair, val fontFamily: String?, val fontSize: Float)
