package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * Enum AmaliaVideoAuthLevel represents the authentication level required to access the video.
 */
enum class AmaliaVideoAuthLevel {
    AUTHENTICATED,
    SUBSCRIBED,
    FREE,
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive; null, unknown or differently cased values all
         * become FREE.
         */
        fun from(value: String?): AmaliaVideoAuthLevel {
            return when (value) {
                "authenticated" -> AUTHENTICATED
                "subscribed" -> SUBSCRIBED
                else -> FREE
            }
        }
    }
}
