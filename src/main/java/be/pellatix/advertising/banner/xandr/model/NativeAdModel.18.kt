package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {

    // Modifiers
    abstract val padding: Padding
    /**
     * Null means no weight is applied; defaults let JSON omit any modifier.
     */
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    /**
     * start and stop may be absent, and colorStops defaults to empty.
     */
    @Serializable
    @SerialName("linearGradient")
    data class LinearGradient(

        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,

        val start: Point? = null,

        val stop: Point? = null,

        val colorStops: List<ColorStop> = emptyList(),

        ) : NativeAdModel()
}
