package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Models for supported types of native components in ad.
 *
 *
 * The base type holds the model for the given native component.
 */
@Serializable
sealed class NativeAdModel {

    /** Checkbox component of a lead form. */
    @Serializable
    @SerialName("leadformCheckbox")
    class LeadformCheckbox(
        val padding: Padding = Padding(),
        val weight: Float? = null,
        val cornerRadius: Float = 0f,
        val borderColor: Color = Color(),
        val borderWidth: Float = 0f,
        val default: Boolean = false,
        /** Required; the only element without a default. */
        val fieldName: String,
        val validation: Validation? = null,
        val onError: OnError? = null
    ) : NativeAdModel() {

        /**
         * Error-state styling for the checkbox; when present in the serialized input, borderColor
         * must be supplied, since it has no default and deserialization of OnError fails without
         * it. The whole object is optional, and onError stays null when absent.
         */
        @Serializable
        data class OnError(
            val borderColor: Color)

        /** Model for the validation property. */
        @Serializable
        data class Validation(
            /** Identifier of the validated field. */
            val id: String,
            /** Checkbox required. */
            val required: Boolean = false,
            /** Custom message for the required check (optional). */
            val messageRequired: String? = null
        )
    }
}
