package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sealed hierarchy lets kotlinx.serialization pick the subclass from the class discriminator
 * field.
 */
@Serializable
sealed class NativeAdModel {

    abstract val padding: Padding
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    /**
     * The "video" serial name is the class discriminator, so JSON objects tagged "video" decode to
     * this subclass.
     */
    @SerialName("video")
    @Serializable
    data class Video(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
    ) : NativeAdModel()

}
