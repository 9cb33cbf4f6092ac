/*
 * Defines serializable and parcelable targeting rules. Each rule decides from its stored `value`
 * string whether a supplied value passes, and reports the answer through matches.
 * kotlinx.serialization picks the concrete subclass from the JSON "comparer" key. Android
 * parceling carries an instance between components by writing `field` and then `value`, and each
 * CREATOR reads them back in that same order. The numeric and version rules share two protected
 * helpers. These helpers return null when either side is missing or does not convert, so those
 * rules report false rather than ordering a missing value.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import ads.device.parseDate
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import ads.config.VersionParser

/**
 * The discriminator makes JSON such as {"comparer":"gt","field":...,"value":...} decode to
 * GreaterThan. Any new subclass needs its own SerialName, distinct from its siblings, so the
 * decoder can choose it.
 */
@Serializable
@JsonClassDiscriminator("comparer")
sealed class Condition : Parcelable {

    /**
     * None of the matches implementations read this property. They act only on the fieldValue
     * argument they are given.
     */
    abstract val field: String

    /**
     * fieldValue may be null, a String, or (for Contains and DoesNotContain) a List. Any other
     * type makes every implementation here return false.
     */
    abstract fun matches(fieldValue: Any?): Boolean

    /**
     * Converts both strings with toFloatOrNull and returns Float.compareTo, whose sign gives the
     * order. For example, "10" against "9.5" gives 10.0f.compareTo(9.5f) = 1, so GreaterThan
     * matches. A plain string comparison would instead put "10" before "9.5".
     */
    protected fun compareFloats(left: String?, right: String?): Int? {
        // The early null return lets each caller turn a missing or non-numeric side, such as
        // "abc", into false with a single elvis.
        val leftFloat = left?.toFloatOrNull() ?: return null
        val rightFloat = right?.toFloatOrNull() ?: return null
        // Float keeps only about seven significant digits. "16777217" rounds to 16777216f, so it
        // compares equal to "16777216", and GreaterThan is false for that pair.
        return leftFloat.compareTo(rightFloat)
    }

    /**
     * Has the same shape as compareFloats, but parses with parseVersion. That function is
     * reachable only inside with(VersionParser), so each side is wrapped in that scope.
     */
    protected fun compareVersions(left: String?, right: String?): Int? {
        // The elvis covers both a null input string and a null parse result, so either case makes
        // the whole comparison null.
        val leftVersion = left?.let { with(VersionParser) { it.parseVersion() } } ?: return null
        val rightVersion = right?.let { with(VersionParser) { it.parseVersion() } } ?: return null
        // The ordering comes entirely from compareTo of the type that parseVersion returns.
        return leftVersion.compareTo(rightVersion)
    }

    /**
     * Check if the current date is after the condition date.
     */
    @Serializable
    @SerialName("af")
    data class After(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * fieldValue is only type-checked: a non-null non-String returns false, and otherwise its
         * content is ignored. The current device time from Date() is compared with the parsed
         * `value`. A null `value`, or one that parseDate turns into null, yields false.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            val conditionDate = value?.parseDate() ?: return false
            val fieldDate = Date()
            // Date.after is strict, so a condition date equal to now, down to the millisecond,
            // does not match.
            return fieldDate.after(conditionDate)
        }

        /**
         * Zero declares that the parcel holds no file descriptors. Every sibling returns the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel stores no field names, so CREATOR must read the two strings in exactly this
         * order. flags is not consulted.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<After> {
                override fun createFromParcel(parcel: Parcel): After {
                    // writeToParcel always writes a non-null `field`, so the !! holds for parcels
                    // it produced. A parcel carrying null in that slot throws NullPointerException
                    // here. `value` may legitimately come back null.
                    return After(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                // Supplies a typed array of nulls of the requested size, which Parcel fills when
                // reading arrays of this type.
                override fun newArray(size: Int): Array<After?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the current date is before the condition date.
     */
    @Serializable
    @SerialName("bf")
    data class Before(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Mirrors After: fieldValue is only type-checked, and the current time must be strictly
         * earlier than the parsed `value`. The rule therefore stops matching once that moment
         * passes and can never match again.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            val conditionDate = value?.parseDate() ?: return false
            val fieldDate = Date()
            // An unparseable or null `value` has already returned false, so conditionDate is
            // non-null here.
            return fieldDate.before(conditionDate)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Uses the same two-string layout as every sibling: `field` first, then the nullable
            // `value`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Before> {
                override fun createFromParcel(parcel: Parcel): Before {
                    // The reads follow the write order: `field` first, then `value`.
                    return Before(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Before?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the given string or list contains the condition value.
     */
    @Serializable
    @SerialName("in")
    data class Contains(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * The `is String?` branch also catches a null fieldValue, where the safe call plus ?:
         * gives false. Elvis binds tighter than &&, so the expression reads value != null &&
         * (fieldValue?.contains(value) ?: false). For a String this is a case-sensitive substring
         * search: "android" contains "dro".
         */
        override fun matches(fieldValue: Any?): Boolean {
            return when (fieldValue) {
                is String? -> value != null && fieldValue?.contains(value) ?: false
                is List<*> -> value != null && fieldValue.contains(value)
                else -> false
            }
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // `value` is written even when null, and readString restores that null.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Contains> {
                override fun createFromParcel(parcel: Parcel): Contains {
                    // The `field` slot must be the first string in the parcel.
                    return Contains(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Contains?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the given string or list does not contain the condition value.
     */
    @Serializable
    @SerialName("!in")
    data class DoesNotContain(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * A null fieldValue makes the safe call yield null, and null == false is false. A missing
         * value therefore does not satisfy this rule, whereas NotEndsWith and NotStartsWith return
         * true for it. A null `value` also gives false.
         */
        override fun matches(fieldValue: Any?): Boolean {
            return when (fieldValue) {
                is String? -> value != null && fieldValue?.contains(value) == false
                is List<*> -> value != null && fieldValue.contains(value) == false
                else -> false
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // The layout matches Contains, so only the discriminator separates the two in JSON.
            // Parcels are read with each class's own CREATOR.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DoesNotContain> {
                override fun createFromParcel(parcel: Parcel): DoesNotContain {
                    // `field` is read first, matching writeToParcel.
                    return DoesNotContain(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<DoesNotContain?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the given string ends with the condition value.
     */
    @Serializable
    @SerialName("ew")
    data class EndsWith(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * A null fieldValue or a null `value` gives false. endsWith is case-sensitive by default,
         * so "Image.PNG" does not end with ".png".
         */
        override fun matches(fieldValue: Any?): Boolean {
            return when (fieldValue) {
                is String? -> value != null && (fieldValue?.endsWith(value) ?: false)
                else -> false
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // The order must stay the same as the reads in CREATOR below.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EndsWith> {
                override fun createFromParcel(parcel: Parcel): EndsWith {
                    // `field` is read first, matching writeToParcel.
                    return EndsWith(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<EndsWith?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the given string is exactly equal to the condition value.
     */
    @Serializable
    @SerialName("eq")
    data class Equals(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Plain case-sensitive equality on nullable strings. A null fieldValue matches only when
         * `value` is also null. The number 5 never equals "5", because it fails the String check
         * first.
         */
        override fun matches(fieldValue: Any?): Boolean {
            return when (fieldValue) {
                is String? -> fieldValue == value
                else -> false
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Equals> {
                override fun createFromParcel(parcel: Parcel): Equals {
                    // `field` is read first, matching writeToParcel.
                    return Equals(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Equals?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the string value converted to a float is greater than the condition value converted to a float.
     */
    @Serializable
    @SerialName("gt")
    data class GreaterThan(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * The guard ensures the cast on the next line cannot fail. If either side is missing or
         * non-numeric, the elvis returns false. GreaterThan and LessThanOrEqual can then both be
         * false for the same input.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            // "3" against "3.0" compares as 0, so this rule is false while GreaterThanOrEqual is
            // true.
            return (compareFloats(fieldValue as String?, value) ?: return false) > 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GreaterThan> {
                override fun createFromParcel(parcel: Parcel): GreaterThan {
                    // `field` is read first, matching writeToParcel.
                    return GreaterThan(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<GreaterThan?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the string value converted to a float is greater than or equal to the condition value converted to a float.
     */
    @Serializable
    @SerialName("gte")
    data class GreaterThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Equal numbers written differently still match: "3" and "3.0" both parse to 3.0f, and the
         * comparison gives 0.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            return (compareFloats(fieldValue as String?, value) ?: return false) >= 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GreaterThanOrEqual> {
                override fun createFromParcel(parcel: Parcel): GreaterThanOrEqual {
                    // `field` is read first, matching writeToParcel.
                    return GreaterThanOrEqual(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<GreaterThanOrEqual?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the string value converted to a float is smaller than the condition value converted to a float.
     */
    @Serializable
    @SerialName("lt")
    data class LessThan(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * toFloatOrNull accepts exponent notation, so "1e3" against "999" compares 1000f with
         * 999f. That gives 1, and this rule is false.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            // "-1" against "0" gives -1, which is below zero, so the rule matches.
            return (compareFloats(fieldValue as String?, value) ?: return false) < 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LessThan> {
                override fun createFromParcel(parcel: Parcel): LessThan {
                    // `field` is read first, matching writeToParcel.
                    return LessThan(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<LessThan?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the string value converted to a float is smaller than or equal to the condition value converted to a float.
     */
    @Serializable
    @SerialName("lte")
    data class LessThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Two null sides make compareFloats return null, so this rule is false. An absent value is
         * not treated as equal to an absent condition.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            return (compareFloats(fieldValue as String?, value) ?: return false) <= 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LessThanOrEqual> {
                override fun createFromParcel(parcel: Parcel): LessThanOrEqual {
                    // `field` is read first, matching writeToParcel.
                    return LessThanOrEqual(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<LessThanOrEqual?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the given string does not end with the condition value.
     */
    @Serializable
    @SerialName("!ew")
    data class NotEndsWith(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * The order of the checks decides the null cases. A wrong type gives false, then a null
         * `value` gives false, and only then does a null fieldValue give true. A missing value
         * passes as long as a suffix is configured.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            if (value == null) return false
            // This local `field` shadows the property of the same name and holds the tested
            // string.
            val field = fieldValue as String? ?: return true
            // "photo.jpg" against ".png" gives true. The check is case-sensitive.
            return !field.endsWith(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NotEndsWith> {
                override fun createFromParcel(parcel: Parcel): NotEndsWith {
                    // `field` is read first, matching writeToParcel.
                    return NotEndsWith(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<NotEndsWith?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the given string is not equal to the condition value.
     */
    @Serializable
    @SerialName("!eq")
    data class NotEquals(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * null against "x" gives true, and null against null gives false. A non-String such as an
         * Int gives false even though it differs from `value`.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            return fieldValue != value
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NotEquals> {
                override fun createFromParcel(parcel: Parcel): NotEquals {
                    // `field` is read first, matching writeToParcel.
                    return NotEquals(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<NotEquals?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the given string does not start with the condition value.
     */
    @Serializable
    @SerialName("!sw")
    data class NotStartsWith(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Follows the same check order as NotEndsWith: a null `value` gives false, and a null
         * fieldValue then gives true. "beta-2" against "beta" gives false.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            if (value == null) return false
            val field = fieldValue as String? ?: return true
            return !field.startsWith(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NotStartsWith> {
                override fun createFromParcel(parcel: Parcel): NotStartsWith {
                    // `field` is read first, matching writeToParcel.
                    return NotStartsWith(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<NotStartsWith?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the given string matches the regular expression from the condition value.
     */
    @Serializable
    @SerialName("regEx")
    data class RegularExpression(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Regex.matches must consume the whole input. Pattern "a.c" matches "abc" but not "xabc".
         * The pattern is compiled again on every call.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            if (value == null) return false
            try {
                val regex = Regex(value)
                // A null fieldValue reaches this elvis inside the try and returns false before any
                // matching.
                return regex.matches(fieldValue as? String ?: return false)
            } catch (exception: Exception) {
                return false
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RegularExpression> {
                override fun createFromParcel(parcel: Parcel): RegularExpression {
                    // `field` is read first, matching writeToParcel.
                    return RegularExpression(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<RegularExpression?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the given string starts with the condition value.
     */
    @Serializable
    @SerialName("sw")
    data class StartsWith(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Unlike NotStartsWith, a null fieldValue gives false here. The prefix test is
         * case-sensitive, so "Beta" does not start with "beta".
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            if (value == null) return false
            val field = fieldValue as String? ?: return false
            return field.startsWith(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StartsWith> {
                override fun createFromParcel(parcel: Parcel): StartsWith {
                    // `field` is read first, matching writeToParcel.
                    return StartsWith(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<StartsWith?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the string value converted to a version is greater than the condition value converted to a version.
     */
    @Serializable
    @SerialName("gtv")
    data class VersionGreaterThan(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * A missing or unparseable side gives false through the elvis. Otherwise the parsed field
         * version must order strictly after the parsed `value`.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            return (compareVersions(fieldValue as String?, value) ?: return false) > 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VersionGreaterThan> {
                override fun createFromParcel(parcel: Parcel): VersionGreaterThan {
                    // `field` is read first, matching writeToParcel.
                    return VersionGreaterThan(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<VersionGreaterThan?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the string value converted to a version is greater than or equal to the condition value converted to a version.
     */
    @Serializable
    @SerialName("gtev")
    data class VersionGreaterThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Differs from VersionGreaterThan only in accepting a compareTo result of 0, so parsed
         * versions that compare equal match.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            return (compareVersions(fieldValue as String?, value) ?: return false) >= 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VersionGreaterThanOrEqual> {
                override fun createFromParcel(parcel: Parcel): VersionGreaterThanOrEqual {
                    // `field` is read first, matching writeToParcel.
                    return VersionGreaterThanOrEqual(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<VersionGreaterThanOrEqual?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the string value converted to a version is smaller than the condition value converted to a version.
     */
    @Serializable
    @SerialName("ltv")
    data class VersionLessThan(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Requires a negative compareVersions result. A null result, from a missing or unparseable
         * side, returns false.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            return (compareVersions(fieldValue as String?, value) ?: return false) < 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VersionLessThan> {
                override fun createFromParcel(parcel: Parcel): VersionLessThan {
                    // `field` is read first, matching writeToParcel.
                    return VersionLessThan(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<VersionLessThan?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Check if the string value converted to a version is smaller than or equal to the condition value converted to a version.
     */
    @Serializable
    @SerialName("ltev")
    data class VersionLessThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Accepts results of 0 or below. If both sides are null, compareVersions returns null, so
         * the rule is false rather than treating them as equal.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false
            return (compareVersions(fieldValue as String?, value) ?: return false) <= 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            // Writes `value` second, after `field`.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VersionLessThanOrEqual> {
                override fun createFromParcel(parcel: Parcel): VersionLessThanOrEqual {
                    // `field` is read first, matching writeToParcel.
                    return VersionLessThanOrEqual(
                        field = parcel.readString()!!,
                        value = parcel.readString()
                    )
                }

                // Supplies a typed array of nulls of the requested size, which Parcel fills when
                // reading arrays of this type.
                override fun newArray(size: Int): Array<VersionLessThanOrEqual?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
