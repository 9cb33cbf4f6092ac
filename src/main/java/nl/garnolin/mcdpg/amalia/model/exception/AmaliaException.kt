package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Amalia SDK exception to used to pass player errors client applications.
 */
open class AmaliaException internal constructor(
    exceptionName: String,
    val errorCode: Int,
    val isFatal: Boolean
) : Exception((if (isFatal) "Fatal" else "") + exceptionName + "(" + errorCode + ")") {

    /**
     * Keys are "errorcode" and "isFatal"; consumers reading the map depend on these exact
     * spellings.
     */
    fun toMap() = hashMapOf<String, Any>(
        "errorcode" to errorCode,
        "isFatal" to isFatal
    )

    /**
     * toString returns the map form, e.g. "{errorcode=-11404, isFatal=true}", not the Exception
     * message built in the constructor.
     */
    override fun toString() = toMap().toString()

    companion object {

        // Ranges: video codes run from -1000 to -5999, audio from -11000 to -15999, config from
        // -21000 and internal at -30000. A backend code minus an HTTP status stays inside its
        // thousand, e.g. -1000 - 404 = -1404.
        internal const val ERROR_CODE_VIDEO_BACKEND = -1000

        /**
         * This error code indicates that this user does not have the necessary authorization to
         * view the playback stream requested. In particular:
         *  * The required tokens cannot be found for the stream.
         *  * The tokens that are present are banned.
         *  * The geographic location used for geo-blocking is invalid.
         *  * The source referrer set in the data source's HTTP header is set incorrectly.
         */
        internal const val ERROR_CODE_VIDEO_NOT_ALLOWED = -2000

        /**
         * [ERROR_CODE_VIDEO_PLAYBACK] indicates a problem with the playback stream itself.
         */
        internal const val ERROR_CODE_VIDEO_PLAYBACK = -3000

        /**
         * [ERROR_CODE_VIDEO_ADS] indicates a problem with the ads playback stream itself.
         */
        internal const val ERROR_CODE_VIDEO_ADS = -4000
        // General video codes sit in the -5000 block, past the backend, not-allowed, playback and
        // ads blocks.
        internal const val ERROR_CODE_VIDEO_GENERAL_NO_STREAMS = -5001
        internal const val ERROR_CODE_VIDEO_GENERAL_INVALID_URL_SOURCE = -5002
        internal const val ERROR_CODE_VIDEO_GENERAL_INVALID_STREAM = -5003
        // -3007 falls inside the -3000 video playback block.
        internal const val ERROR_CODE_VIDEO_PLAYBACK_HTTP_NOT_FOUND = -3007

        internal const val ERROR_CODE_AUDIO_BACKEND = -11000

        /**
         * This error code indicates that this user does not have the necessary authorization to
         * hear the playback stream requested. In particular:
         *  * The required tokens cannot be found for the stream.
         *  * The tokens that are present are banned.
         *  * The geographic location used for geo-blocking is invalid.
         *  * The source referrer set in the data source's HTTP header is set incorrectly.
         */
        internal const val ERROR_CODE_AUDIO_NOT_ALLOWED = -12000

        /**
         * [ERROR_CODE_AUDIO_PLAYBACK] indicates a problem with the playback stream itself.
         */
        internal const val ERROR_CODE_AUDIO_PLAYBACK = -13000
        // The -14000 block has no audio entry; the general audio codes start at -15001.
        internal const val ERROR_CODE_AUDIO_GENERAL_NO_STREAMS = -15001
        internal const val ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE = -15002
        internal const val ERROR_CODE_AUDIO_GENERAL_INVALID_STREAM = -15003

        internal const val ERROR_CODE_CONFIG_BACKEND = -21000

        internal const val ERROR_CODE_AMALIA_INTERNAL = -30000
    }
}
