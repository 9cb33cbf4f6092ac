package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
abstract class NativeAdModel {
    /**
     * The "leadformInput" serial name is the type discriminator that selects this subclass when a
     * polymorphic NativeAdModel is decoded.
     */
    @Serializable
    @SerialName("leadformInput")
    class LeadformInput(
        val inputPaddingHorizontal: Float? = null,
        val fontSize: Float,
        val backgroundColor: Color? = null,
        val borderWidth: Float,
        val maxLength: Int? = null,
        val validation: Validation? = null
    ) : NativeAdModel() {
        // Colors applied to the input while it shows a validation error
        @Serializable
        data class OnError(
            val color: Color? = null,
            val borderColor: Color? = null
        )

        /**
         * Optional regex and required flag let one input be checked for presence, for format, or
         * both; messageRequired and messageValidation hold the text for each failure.
         */
        @Serializable
        data class Validation(
            val id: String,
            val regex: String? = null,
            val required: Boolean = false,
            val messageRequired: String? = null,
            val messageValidation: String? = null
        )
    }
}
