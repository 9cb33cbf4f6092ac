/*
 * A sealed tree of serializable layout elements for native ad templates, decoded from JSON with
 * kotlinx.serialization. Box, Column, Row, Carousel and Leadform hold lists of further elements,
 * and DSA holds one, so a whole layout decodes as one recursive tree. Each concrete class's
 * SerialName is the discriminator value that selects it. All elements expose the same styling
 * properties. Label-like types inherit their text styling from AbstractLabel, and every
 * button-like type needs a Label. Most properties have defaults so JSON may omit them, but a
 * property without a default must be present or decoding fails.
 */
package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.enrichments.models.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import state.ShowOnState

/**
 * As a sealed serializable class it gets a polymorphic serializer, which reads a class
 * discriminator and picks the subclass whose SerialName matches.
 */
@Serializable
sealed class NativeAdModel {
    /**
     * Every subclass defaults weight to null and defaults cornerRadius and borderWidth to 0,
     * either in its constructor, through AbstractLabel, or in the Space body.
     */
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float
    abstract val padding: Padding

    /**
     * The serialization plugin puts serializer() into this companion, so callers reach it as
     * NativeAdModel.serializer(). Being declared, the companion can also receive extension
     * functions.
     */
    public companion object

    /**
     * Holds the text styling shared by Label, RichLabel, ValidationLabel and VideoCountdown. Those
     * subclasses call the no-argument constructor, so these values come only from decoding or from
     * the defaults below. A maxLines of Int.MAX_VALUE means no line limit is imposed. Used as a
     * format pattern, %s passes a single argument through unchanged.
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
     * Implemented by Button, LeadformClose, LeadformGoToPage and LeadformSubmit. None of them
     * gives label a default, so each needs a label object in its JSON.
     */
    @Serializable
    sealed class AbstractButton : NativeAdModel() {

        abstract val backgroundColor: Color

        abstract val label: Label

        /**
         * Each of the four button types defaults size to null.
         */
        abstract val size: Size?

    }

    /**
     * Children are read from the JSON array views, and views is required. Each child goes through
     * the same polymorphic serializer, so any element type may appear, including other containers.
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

    /**
     * Button is a plain class, not a data class, so two Buttons are equal only when they are the
     * same instance.
     */
    @Serializable
    @SerialName("button")
    class Button(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val valueType: String = "none",
    ) : AbstractButton()

    /**
     * Same shape as Box: views is required, and height and width are optional. Unlike Row, it has
     * no alignment.
     */
    @SerialName("column")
    @Serializable
    data class Column(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel()

    /**
     * Wraps exactly one required child, read from the key view rather than views, and that child
     * may be any element type.
     */
    @SerialName("dsa")
    @Serializable
    data class DSA(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        @SerialName("view")
        val nativeAdModel: NativeAdModel,
    ) : NativeAdModel()

    /**
     * Has no SerialName, so its discriminator value is the fully qualified class name. It carries
     * only the shared styling.
     */
    @Serializable
    data class Default(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
    ) : NativeAdModel()

    // Header block: a required label with a line drawn in lineColor.
    @SerialName(value = "header")
    @Serializable
    data class HeaderText(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val label: Label,
        val lineColor: Color = Color()
    ) : NativeAdModel()

    // Image element of a native ad, with its padding, weight, corner radius, border,
    // content mode, value type, background and size.
    @SerialName("image")
    @Serializable
    data class Image(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        val contentMode: ContentMode = ContentMode.fit,
        val valueType: String = "none",
        val backgroundColor: Color = Color(),
        val size: Size? = null,
        val assetRefAndroid: String? = null,
    ) : NativeAdModel()

    // All serialized properties are inherited from AbstractLabel.
    @SerialName("label")
    @Serializable
    class Label : AbstractLabel()

    /**
     * The child elements come from the JSON key pages rather than views, and each page may be any
     * element type.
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
     * Carries only the button properties. As a data class, its equality and hashCode cover all
     * eight constructor values.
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

    /**
     * pageNumber defaults to 0 when absent, whereas LeadformSubmit defaults its own pageNumber to
     * -1.
     */
    @Serializable
    @SerialName("leadformGoToPage")
    data class LeadformGoToPage(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val pageNumber: Int = 0
    ) : AbstractButton()

    /**
     * A plain class whose equals, hashCode and toString are written by hand over all ten
     * constructor properties, the same set a data class would use. Any new property has to be
     * added to all three.
     */
    @Serializable
    @SerialName("leadformSubmit")
    class LeadformSubmit(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val pageNumber: Int=-1,
        val validation:Validation?=null,
    ) : AbstractButton() {
        // Hand-written value equality over id and messageValidation. id is required in JSON, and
        // messageValidation defaults to null.
        @Serializable
        class Validation(
            val id:String,
            val messageValidation:String?=null
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Validation) return false

                if (id != other.id) return false
                if (messageValidation != other.messageValidation) return false

                return true
            }

            /**
             * Starts from id's hash and folds in the message, where null adds 0. For id "a" with
             * no message: "a".hashCode() is 97, then 31 * 97 + 0 = 3007.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + (messageValidation?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Validation(id=$id, messageValidation=$messageValidation)"
            }


        }

        // Compares every constructor property in turn. Label, AbstractLabel and NativeAdModel
        // declare no equals here, so the label check passes only when both sides hold the same
        // Label instance.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LeadformSubmit) return false

            if (padding != other.padding) return false
            if (weight != other.weight) return false
            // Float.compareTo is used for the non-null floats, so NaN matches NaN and 0.0 differs
            // from -0.0. That matches what Float.hashCode gives below, so equal objects hash
            // alike.
            if (cornerRadius.compareTo(other.cornerRadius) != 0) return false
            if (borderColor != other.borderColor) return false
            if (borderWidth.compareTo(other.borderWidth) != 0) return false
            if (backgroundColor != other.backgroundColor) return false
            if (label != other.label) return false
            if (size != other.size) return false
            if (pageNumber != other.pageNumber) return false
            if (validation != other.validation) return false

            return true
        }

        // Folds the properties in the same order as equals with multiplier 31, and each null adds
        // 0. For example, if the terms before validation give h, a null validation yields 31 * h.
        override fun hashCode(): Int {
            var result = padding.hashCode()
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + cornerRadius.hashCode()
            result = 31 * result + borderColor.hashCode()
            result = 31 * result + borderWidth.hashCode()
            result = 31 * result + backgroundColor.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + (size?.hashCode() ?: 0)
            result = 31 * result + pageNumber.hashCode()
            result = 31 * result + (validation?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LeadformSubmit(padding=$padding, weight=$weight, cornerRadius=$cornerRadius, borderColor=$borderColor, borderWidth=$borderWidth, backgroundColor=$backgroundColor, label=$label, size=$size, pageNumber=$pageNumber, validation=$validation)"
        }
    }

    /**
     * lineColor has no default, so a line element without it fails to decode.
     */
    @SerialName("line")
    @Serializable
    data class Line(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        val lineColor: Color,
    ) : NativeAdModel()

    /**
     * start and stop are optional, and colorStops defaults to an empty list, so an element
     * carrying only its discriminator still decodes.
     */
    @Serializable
    @SerialName("linearGradient")
    data class LinearGradient(

        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,

        val start: Point? = null,

        val stop: Point? = null,

        val colorStops: List<ColorStop> = emptyList(),

        ) : NativeAdModel()

    // Has no properties of its own; every serialized field comes from AbstractLabel.
    @Serializable
    @SerialName("richLabel")
    class RichLabel : AbstractLabel()

    /**
     * Like Column, but adds alignment, which becomes VerticalAlignment.center when the key is
     * absent.
     */
    @Serializable
    @SerialName("row")
    data class Row(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        val alignment: VerticalAlignment = VerticalAlignment.center,
        @SerialName("views") val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    // Only padding takes part in equals, hashCode and toString; the other properties live in the body.
    @SerialName("spacer")
    @Serializable
    data class Space(
        override val padding: Padding = Padding(),
    ) : NativeAdModel() {
        // The constructor takes only padding, so a Space built in Kotlin code always gets these
        // fixed values.
        override val weight: Float? = null
        override val cornerRadius: Float = 0f
        override val borderColor: Color = Color()
        override val borderWidth: Float = 0f
        private val backgroundColor: Color = Color()
    }

    /**
     * errorId is required, and it is the only property seen by the generated equals, hashCode and
     * copy. copy calls the constructor, which passes nothing to AbstractLabel, so a copy has
     * default label styling.
     */
    @Serializable
    @SerialName("validationLabel")
    data class ValidationLabel(
        val errorId: String,
    ) :
        AbstractLabel()

    /**
     * Carries only the shared styling; no other property is decoded for it.
     */
    @SerialName("video")
    @Serializable
    data class Video(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
    ) : NativeAdModel()

    /**
     * Selected by the discriminator value videoTimer. As with ValidationLabel, the generated
     * equals and copy see only size and showOn, and a copy resets the inherited label styling to
     * its defaults.
     */
    @SerialName("videoTimer")
    @Serializable
    data class VideoCountdown(
        /**
         * The size of the element.
         */
        val size: Size? = null,
        /**
         * Defines when the control is visible.
         */
        val showOn: List<ShowOnState> = emptyList()
    ) : AbstractLabel()

    /**
     * Refers to a visual mute button on the ad.
     */
    @Serializable
    @SerialName("videoMute")
    data class VideoMute(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        /**
         * Size of the icon.
         */
        val size: Size? = null,
        /**
         * On which [ShowOnState] states to show the icon.
         */
        val showOn: List<ShowOnState> = emptyList(),
        /**
         * Mute icon.
         */
        val muteIcon: String? = null,
        /**
         * Unmute icon.
         */
        val unmuteIcon: String? = null
    ) : NativeAdModel()

    /**
     * Same shape as VideoMute, with play and pause icon strings instead. showOn defaults to an
     * empty list, and either icon may be null.
     */
    @SerialName("videoPlayPause")
    @Serializable
    data class VideoPlayPause(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = listOf(),
        val playIcon: String? = null,
        val pauseIcon: String? = null,
    ) : NativeAdModel()

    /**
     * Children are nested NativeAdModel values, so carousels decode recursively; nativeAdModels
     * has no default and must be present.
     * Decoded when the polymorphic type field is "carousel"; each entry of "views" is itself any
     * NativeAdModel, so carousels can nest.
     */
    @Serializable
    @SerialName("carousel")
    data class Carousel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        @SerialName("borderWidth")
        override val borderWidth: Float = 0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        private val backgroundColor: Color = Color(),
        val indicator: CarouselIndicator? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel() {
        // Chooses its subclass from the JSON key style, not from the discriminator key used for
        // NativeAdModel. Progress is the only variant, matched when style is progress.
        @Serializable
        @JsonClassDiscriminator("style")
        @SerialName("indicator")
        sealed class CarouselIndicator {
            /**
             * Nullable; Progress defaults it to null, and nothing here restricts its values.
             */
            abstract val position: String?

            @Serializable
            @SerialName("progress")
            data class Progress(
                override val position: String? = null,
                val padding: Padding = Padding(),
                val activeColor: Color = Color(),
                val inactiveColor: Color = Color(),
                val activeHeight: Int = 0,
                val inactiveHeight: Int = 0,
                val spacing: Int = 0
            ) : CarouselIndicator()
        }
    }

    /** Checkbox component of a lead form. */
    @Serializable
    @SerialName("leadformCheckbox")
    data class LeadformCheckbox(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        @SerialName("default") val default: Boolean = false,
        /** Required; the only element without a default. */
        val fieldName: String,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel() {

        /**
         * borderColor is required here, unlike LeadformInput.OnError, where both colors are
         * optional.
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

    /**
     * textColor and fieldName have no defaults, so decoding fails when either is absent.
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
        val inputPaddingHorizontal: Float? = null,
        val autocompleteTypeAndroid: String? = null,
        val size: Size? = null,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val fieldName: String,
        val lineCount: Int = 1,
        val maxLength: Int? = null,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel() {

        /**
         * Has no backing field, so it is not serialized. It returns autocompleteTypeAndroid when
         * set and fieldName otherwise; for example, null and "email" give "email".
         */
        val autocompleteTypeAndroidOrFieldName get() = autocompleteTypeAndroid ?: fieldName

        // Colors applied to the input while it shows a validation error
        @Serializable
        data class OnError(
            val color: Color? = null,
            val borderColor: Color? = null
        )

        /**
         * Only id is required. An object holding just id decodes with required false and regex,
         * messageRequired and messageValidation null.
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
