/*
 * Decides whether a section key and a UI label name the same section by comparing them ignoring
 * case, after removing accents and every character outside A–Z. For example, "Café-Bar" and "cafe
 * bar" both become "cafebar" and match.
 */
package app.section

import java.text.Normalizer

private val DIACRITICS_REGEX = Regex("\\p{InCombiningDiacriticalMarks}+")

/** Returns [section] when it differs from the UI label; null when they are the same. */
fun sectionIfUnmatched(section: String, uiName: String?): String? =
    section.takeIf { !matchesSection(section, uiName) }

fun matchesSection(section: String, uiName: String?): Boolean {
    // A null label never matches, so sectionIfUnmatched then returns the section.
    if (uiName == null) return false
    return normalizeForCompare(section).equals(normalizeForCompare(uiName), ignoreCase = true)
}

/**
 * Accents are removed first, because stripping non-letters first would drop "é" entirely instead
 * of keeping "e".
 */
private fun normalizeForCompare(value: String): String =
    stripNonLetters(stripDiacritics(value))

private fun stripNonLetters(value: String): String =
    value.replace(Regex("[^a-zA-Z]"), "")

private fun stripDiacritics(value: String): String {
    // NFD splits "é" into "e" plus a combining mark, and the regex then removes that mark.
    val decomposed = Normalizer.normalize(value, Normalizer.Form.NFD)
    return DIACRITICS_REGEX.replace(decomposed, "")
}
