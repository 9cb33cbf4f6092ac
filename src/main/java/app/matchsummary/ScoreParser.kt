package app.matchsummary

/**
 * Parses a score string like "2-1" into a [Score].
 *
 * - If the receiver contains "-" and splits into exactly 2 parts → Score(home, away).
 * - Otherwise → Score("-", "-").
 */
fun String.parseScore(): Score {
    // Splits on every hyphen, so "1-2-3" yields three parts and falls back; parts are not trimmed
    // or checked as numbers.
    return if (this.contains("-")) {
        val parts = this.split("-")
        if (parts.size == 2) {
            Score(parts[0], parts[1])
        } else {
            Score("-", "-")
        }
    } else {
        Score("-", "-")
    }
}
