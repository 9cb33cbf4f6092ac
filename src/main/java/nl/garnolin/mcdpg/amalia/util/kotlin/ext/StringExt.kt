package nl.garnolin.mcdpg.amalia.util.kotlin.ext

import java.util.Locale

/**
 * Converts to lower case
 * Replaces spaces with `-`
 */
fun String.toLowerKebabCase(): String {
    // Locale.ROOT keeps lowercasing independent of device language; only plain spaces become
    // dashes.
    return this.lowercase(Locale.ROOT).replace(oldValue = " ", newValue = "-")
}
