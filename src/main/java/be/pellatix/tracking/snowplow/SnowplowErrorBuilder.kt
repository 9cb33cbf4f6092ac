/*
 * Builds the error records for failed context conversion, JSON parsing and deep links. Every error
 * uses the schema given at construction, with a content map describing the failure and the data
 * involved.
 */
package be.pellatix.tracking.snowplow

class SnowplowErrorBuilder(private val errorSchema: String) {

    data class Error(
        val schema: String,
        val content: Map<String, Any?>
    )

    /**
     * Each error kind is a singleton that returns a fixed message, and that message becomes the
     * "error" entry.
     */
    sealed class ErrorType2 {
        abstract fun getMessage(): String
        object ContextConverterError : ErrorType2() {
            private val message = "Context converter error"
            override fun getMessage() = message
        }
        object JsonParsingError : ErrorType2() {
            private val message = "Json Parsing error"
            override fun getMessage() = message
        }
        object DeepLinkError : ErrorType2() {
            private val message = "Deep link error"
            override fun getMessage() = message
        }
    }

    fun buildError(
        errorType: ErrorType2,
        message: String? = null,
        originalData: Map<String, Any?>
    ): Error {
        // buildMap keeps insertion order: error, then originalMethod when a non-empty message is
        // given, then originalData.
        val content = buildMap<String, Any?> {
            put("error", errorType.getMessage())
            if (!message.isNullOrEmpty()) {
                put("originalMethod", message)
            }
            put("originalData", originalData)
        }

        return Error(errorSchema, content)
    }

    companion object
}
