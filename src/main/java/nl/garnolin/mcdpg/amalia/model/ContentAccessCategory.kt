/*
 * Lists how content may be gated, free, behind a paywall or behind a login wall, and maps each
 * entry to the same uppercase wire name for both kotlinx serialization and Gson; fromString parses
 * such names with a fallback.
 */
package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContentAccessCategory {
    /**
     * Both annotations carry the same constant so the two serializers read and write identical
     * strings.
     */
    @SerialName(Name.FREE) @SerializedName(Name.FREE) Free,
    @SerialName(Name.PAYWALL) @SerializedName(Name.PAYWALL) PayWall,
    @SerialName(Name.LOGINWALL) @SerializedName(Name.LOGINWALL) LoginWall;

    private object Name {
        const val FREE = "FREE"
        const val LOGINWALL = "LOGINWALL"
        const val PAYWALL = "PAYWALL"
    }

    companion object {
        val default: ContentAccessCategory = Free

        /**
         * Matches exactly and case-sensitively, so null or "paywall" falls back to default, which
         * is Free.
         */
        fun fromString(string: String?): ContentAccessCategory {
            return when (string) {
                Name.FREE -> Free
                Name.PAYWALL -> PayWall
                Name.LOGINWALL -> LoginWall
                else -> default
            }
        }
    }
}
