package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed base lets kotlinx.serialization resolve subclasses polymorphically by their SerialName.
 */
@Serializable
public sealed class NativeAdModel {

    /**
     * Empty companion declared explicitly.
     */
    public companion object

    // All serialized properties are inherited from AbstractLabel.
    @SerialName("label")
    @Serializable
    public class Label : AbstractLabel()
}
