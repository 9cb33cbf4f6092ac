/*
 * A non-null input always goes through stripHtml, and the result is never null.
 */
package pa

import app.text.stripHtml

/** Turns backend titles that may hold HTML markup into plain text; null becomes empty. */
class HtmlConverter {
    fun convert(html: String?): String = html?.stripHtml().orEmpty()
}
