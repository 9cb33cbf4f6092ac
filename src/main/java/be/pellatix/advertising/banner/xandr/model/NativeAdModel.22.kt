package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// This file is an excerpt of the NativeAdModel class. It holds the ValidationLabel subclass, which adds a
// required error id to the label properties inherited from AbstractLabel.
// Used here, declared in other parts:
//   abstract class AbstractLabel : NativeAdModel
@Serializable
sealed class NativeAdModel {

    /**
     * Serialized with type discriminator "validationLabel"; errorId has no default, so decoding
     * fails when the field is absent from the input.
     */
    @Serializable
    @SerialName("validationLabel")
    data class ValidationLabel(
        val errorId: String,
    ) :
        AbstractLabel()

}
