package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so a subclass is picked by its SerialName discriminator during
 * polymorphic decoding of this hierarchy.
 */
@Serializable
internal sealed class NativeAdModel {

    /**
     * Decoded when the type discriminator reads "leadformClose"; every property except label has a
     * default, so JSON may omit them.
     */
    @Serializable
    @SerialName("leadformClose")
    data class LeadformClose(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
    ) : AbstractButton()
}
