package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import t5.ShowOnState

// NativeAdModel's video play/pause variant.
// The rest of the class is declared in other parts and is used here through:
//   abstract val borderColor: Color
//   abstract val borderWidth: Float
//   abstract val cornerRadius: Float
//   abstract val padding: Padding
//   abstract val weight: Float?
@Serializable
sealed class NativeAdModel {

    /**
     * Serialized with the "videoPlayPause" type discriminator. Every property has a default, so a
     * payload holding only the discriminator still decodes; showOn defaults to an empty list and
     * both icons to null.
     */
    @SerialName("videoPlayPause")
    @Serializable
    data class VideoPlayPause(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = listOf(),
        val playIcon: String? = null,
        val pauseIcon: String? = null,
    ) : NativeAdModel()
}
