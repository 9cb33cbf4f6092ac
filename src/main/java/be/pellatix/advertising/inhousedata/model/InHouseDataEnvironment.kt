/*
 * Picks the public profile API host for production or acceptance from a configuration name.
 */
package be.pellatix.advertising.inhousedata.model

internal enum class InHouseDataEnvironment {
    PRODUCTION,
    ACCEPTANCE,
    ;

    fun host(): String = when (this) {
        PRODUCTION -> "https://profile-public-api.data.publisher.example"
        ACCEPTANCE -> "https://profile-public-api-test.data.publisher.example"
    }

    companion object {
        /**
         * Matching ignores case, and any unrecognised name falls back to ACCEPTANCE.
         */
        fun from(string: String) = when (string.lowercase()) {
            "production" -> PRODUCTION
            "acceptance" -> ACCEPTANCE
            else -> ACCEPTANCE
        }
    }
}
