package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so every subtype is known to the serializer.
 */
@Serializable
sealed class NativeAdModel {

    /**
     * With kotlinx polymorphic serialization, "videoTimer" is the type discriminator value that
     * selects this subclass when decoding.
     */
    @SerialName("videoTimer")
    @Serializable
    data class VideoCountdown(
        /**
         * The size of the element.
         */
        val size: Size? = null,
        /**
         * Defines when the control is visible.
         */
        val showOn: List<ShowOnState> = emptyList()
    ) : AbstractLabel()
}
