/*
 * Holds a duration in milliseconds alongside its formatted text and content-description strings.
 */
package nl.garnolin.mcdpg.amalia.model

data class AmaliaAccessibleDuration(
    val millis: Long,
    val formattedText: String,
    val contentDescription: String
)
