package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {

    // Has no properties of its own; every serialized field comes from AbstractLabel.
    @Serializable
    @SerialName("richLabel")
    class RichLabel : AbstractLabel()
}
