package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Base type of the elements a native ad layout is built from.
@Serializable
sealed class NativeAdModel {

    abstract val padding: Padding
    /**
     * Null means no weight is set, distinct from a weight of zero.
     */
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    /**
     * The "column" serial name is the type discriminator kotlinx.serialization expects in JSON for
     * this subclass; renaming it breaks decoding of existing layouts.
     */
    @SerialName("column")
    @Serializable
    data class Column(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel()

}
