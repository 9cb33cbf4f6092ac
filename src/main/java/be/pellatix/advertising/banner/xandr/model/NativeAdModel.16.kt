package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {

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

            override fun hashCode(): Int {
                var result = id.hashCode()
                // A null message hashes as 0, so Validation("a", null) and a message whose hash is
                // 0 collide but stay unequal.
                result = 31 * result + (messageValidation?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Validation(id=$id, messageValidation=$messageValidation)"
            }


        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LeadformSubmit) return false

            if (padding != other.padding) return false
            // weight is a nullable Float compared with ==, which boxes it and so also uses equals
            // semantics: NaN matches NaN and -0.0f differs from 0.0f.
            if (weight != other.weight) return false
            // cornerRadius and borderWidth compare with compareTo, not ==, so 0.0f and -0.0f
            // differ and NaN equals NaN, matching Float.hashCode used in hashCode.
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

        /**
         * Every field compared in equals feeds the hash, so equal buttons always hash alike; keep
         * both lists in step when adding a field.
         */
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
}
