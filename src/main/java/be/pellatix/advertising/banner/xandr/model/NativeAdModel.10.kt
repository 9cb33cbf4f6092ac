package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {

    /**
     * Pages nest further NativeAdModel values, so a leadform can hold any subtype, including
     * another leadform.
     */
    @Serializable
    @SerialName("leadform")
    data class Leadform(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        @SerialName("pages") val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    /**
     * The default state is read from the JSON key "default"; absent, the checkbox starts
     * unchecked.
     */
    @Serializable
    @SerialName("leadformCheckbox")
    data class LeadformCheckbox(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        @SerialName("default") val default: Boolean = false,
        val fieldName: String,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel()

}
