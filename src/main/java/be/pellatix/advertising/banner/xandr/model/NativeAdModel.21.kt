package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subclasses are told apart in serialized form by their SerialName, such as "spacer".
 */
@Serializable
sealed class NativeAdModel {

    abstract val borderColor: Color
    abstract val borderWidth: Float
    abstract val cornerRadius: Float
    abstract val padding: Padding
    abstract val weight: Float?

    // Only padding takes part in equals, hashCode and toString; the other properties live in the body.
    @SerialName("spacer")
    @Serializable
    data class Space(
        override val padding: Padding = Padding(),
    ) : NativeAdModel() {
        // A spacer never carries a weight, border or rounded corner; these are fixed in the body,
        // so only its padding varies between instances.
        override val weight: Float? = null
        override val cornerRadius: Float = 0f
        override val borderColor: Color = Color()
        override val borderWidth: Float = 0f
        private val backgroundColor: Color = Color()
    }

}
