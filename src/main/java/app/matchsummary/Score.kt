package app.matchsummary

/**
 * Typed representation of a match score (home:away).
 */
data class Score(
    val home: String,
    val away: String
)
