package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

/**
 * Sealed so kotlinx.serialization can resolve subclasses polymorphically; every concrete element
 * must be declared as a serializable subclass of this hierarchy.
 */
@Serializable
sealed class NativeAdModel {
    /**
     * Null weight means no layout weight is applied, unlike zero, which the label defaults avoid.
     */
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float
    abstract val padding: Padding

    /**
     * Shared label fields have defaults, so serialized input may omit any of them; maxLines
     * defaults to Int.MAX_VALUE, meaning no line limit.
     */
    @Serializable
    sealed class AbstractLabel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,

        /// Android specific
        val textFormatAndroid: String = "%s",

        val textSize: Float = 18f, // default font size is 18

        /// Common properties
        val textColor: Color = Color(),
        val textFont: String? = null, // font family
        val textFontWeight: Int? = null,

        /// label specific properties
        val backgroundColor: Color = Color(),
        val innerPadding: Padding = Padding(),
        val maxLines: Int = Int.MAX_VALUE,
        val height: Int? = null, // in case has fixed height specified
        val lineHeight: Float? = null,
        val shadow: Shadow? = null,
        val minimumTextSize: Float? = null,
        val valueType: String = "none",
        val minimumScaleFactor: Float = .0f,
        val uppercase: Boolean = false

    ) : NativeAdModel()

    /**
     * Buttons supply their text through a nested label rather than inheriting label fields
     * directly.
     */
    @Serializable
    sealed class AbstractButton : NativeAdModel() {

        abstract val textColor: Color

        abstract val label: Label

        abstract val size: Size

    }

}
