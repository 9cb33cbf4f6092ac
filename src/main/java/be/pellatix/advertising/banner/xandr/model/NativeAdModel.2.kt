package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subclasses are told apart by their SerialName value when serialized, so renaming one breaks
 * decoding of existing payloads.
 */
@Serializable
internal sealed class NativeAdModel {
    /**
     * Decoded from "box"; only "views" is required, since every other field falls back to its
     * default when absent.
     */
    @Serializable
    @SerialName("box")
    data class Box(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        @SerialName("views") val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()
}
