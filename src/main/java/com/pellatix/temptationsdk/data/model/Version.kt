/*
 * Holds a three-part major.minor.patch version, parses it from a dotted string and orders versions
 * by major, then minor, then patch.
 */
package com.pellatix.temptationsdk.data.model

class Version(
    val major: Int,
    val minor: Int,
    val patch: Int,
) : Comparable<Version> {

    companion object {

        private fun stringNumberToInt(string: String): Int {
            return string.toIntOrNull() ?: 0
        }

        /**
         * Missing or non-numeric parts become 0, and parts after the third are ignored, so "1.2"
         * gives 1.2.0 and "1.x.3.4" gives 1.0.3.
         */
        fun fromString(s: String): Version {
            val components = s.split(".")

            val major = if (components.count() > 0) stringNumberToInt(components[0]) else 0
            val minor = if (components.count() > 1) stringNumberToInt(components[1]) else 0
            val patch = if (components.count() > 2) stringNumberToInt(components[2]) else 0

            return Version(major, minor, patch)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Version) {
            return false
        }
        return major == other.major && minor == other.minor && patch == other.patch
    }

    /**
     * Returns the difference of the first unequal component, so 1.4.0 against 1.2.9 returns 2, and
     * the sign gives the order.
     */
    override fun compareTo(other: Version): Int {
        if (this.major != other.major) {
            return this.major - other.major
        }
        if (this.minor != other.minor) {
            return this.minor - other.minor
        }
        return this.patch - other.patch
    }
}
