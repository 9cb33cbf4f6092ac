package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {

    /**
     * Only label lacks a default, so a "button" payload without a label fails to decode.
     */
    @Serializable
    @SerialName("button")
    class Button(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val valueType: String = "none",
    ) : AbstractButton()

    /**
     * Children are nested NativeAdModel values, so carousels decode recursively; nativeAdModels
     * has no default and must be present.
     */
    @Serializable
    @SerialName("carousel")
    data class Carousel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        private val backgroundColor: Color = Color(),
        val indicator: CarouselIndicator? = null,
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel() {}
}
