/*
 * Returns the text before the first "~" of a URN, or null if that text is empty.
 */
package app.article

object UrnParser {
    fun firstUrnSegment(urn: String): String? =
        urn.split("~").firstOrNull()?.takeIf { it.isNotEmpty() }
}
