package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.ShowOnState

@Serializable
internal sealed class NativeAdModel {
    abstract val padding: Padding
    /**
     * Null unless set; in VideoMute it defaults to null, not zero.
     */
    abstract val weight: Float?
    abstract val cornerRadius: Float
    /**
     * VideoMute defaults this to Color(), and widths and radius to 0f, so a serialized entry may
     * leave all style fields out.
     */
    abstract val borderColor: Color
    abstract val borderWidth: Float

    /**
     * Refers to a visual mute button on the ad.
     */
    @Serializable
    @SerialName("videoMute")
    internal data class VideoMute(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        /**
         * Size of the icon.
         */
        val size: Size? = null,
        /**
         * On which [ShowOnState] states to show the icon.
         */
        val showOn: List<ShowOnState> = emptyList(),
        /**
         * Mute icon.
         */
        val muteIcon: String? = null,
        /**
         * Unmute icon.
         */
        val unmuteIcon: String? = null
    ) : NativeAdModel()
}
