package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Sealed so only subclasses declared here can be decoded polymorphically.
 */
@Serializable
internal sealed class NativeAdModel {

    /**
     * Decoded when the polymorphic type field is "carousel"; each entry of "views" is itself any
     * NativeAdModel, so carousels can nest.
     */
    @Serializable
    @SerialName(value = "carousel")
    internal class Carousel(
        val padding: Padding = Padding(),
        val weight: Float? = null,
        val cornerRadius: Float = 0f,
        val borderColor: Color = Color(),
        @SerialName("borderWidth")
        val borderWidth: Float = 0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        val backgroundColor: Color = Color(),
        val indicator: CarouselIndicator? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>,
    ): NativeAdModel() {
        /**
         * The "style" field picks the indicator subtype, so a "progress" value decodes to
         * Progress; an unknown style fails decoding.
         */
        @Serializable
        @JsonClassDiscriminator("style")
        @SerialName("indicator")
        internal sealed class CarouselIndicator {
            /**
             * Null when the payload omits it; every subtype must carry this field.
             */
            abstract val position: String?

            @Serializable
            @SerialName("progress")
            data class Progress(
                override val position: String? = null,
                val padding: Padding = Padding(),
                val activeColor: Color = Color(),
                val inactiveColor: Color = Color(),
                val activeHeight: Int = 0,
                val inactiveHeight: Int = 0,
                val spacing: Int = 0
            ) : CarouselIndicator()
        }
    }
}
