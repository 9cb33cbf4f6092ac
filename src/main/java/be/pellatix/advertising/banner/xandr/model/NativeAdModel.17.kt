package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {

    /**
     * Polymorphic JSON uses "line" as the type discriminator value to select this subclass;
     * renaming it breaks decoding of existing payloads.
     */
    @SerialName("line")
    @Serializable
    data class Line(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        val lineColor: Color,
    ) : NativeAdModel()

}
