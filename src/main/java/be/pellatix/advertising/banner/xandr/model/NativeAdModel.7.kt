package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {
    abstract val padding: Padding
    /**
     * Null means no weight was given in the payload, distinct from zero.
     */
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderWidth: Float
    abstract val borderColor: Color

    // Header block: a required label with a line drawn in lineColor.
    @SerialName(value = "header")
    @Serializable
    data class HeaderText(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val label: Label,
        val lineColor: Color = Color()
    ) : NativeAdModel()

}
