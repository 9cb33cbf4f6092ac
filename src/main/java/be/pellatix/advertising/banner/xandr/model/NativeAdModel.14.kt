package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.enrichments.models.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class NativeAdModel {

    /**
     * The JSON key margin fills padding and the key padding fills innerPadding, so outer spacing
     * comes from margin and spacing inside the field comes from padding.
     */
    @SerialName("leadformInput")
    @Serializable
    data class LeadformInput(
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        @SerialName("fontSize")
        val textSize: Float = 14f,
        @SerialName("color")
        val textColor: Color,
        @SerialName("fontAndroid")
        val textFont: String? = null,
        @SerialName("fontWeight")
        val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        @SerialName("margin")
        override val padding: Padding = Padding(),
        @SerialName("padding")
        val innerPadding: Padding = Padding(),
        val autocompleteTypeAndroid: String? = null,
        val size: Size? = null,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val fieldName: String,
        val lineCount: Int = 1,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel() {

        /**
         * Uses the platform autofill hint when one is given, otherwise falls back to the form
         * field name, so the value is never null because fieldName is required.
         */
        val autocompleteTypeAndroidOrFieldName get() = autocompleteTypeAndroid ?: fieldName
    }
}
