package app.deeplink

/**
 * Returns the first capture of the first pattern that matches, so the ~a form wins over /article/
 * when both appear.
 */
internal object ArticleIdParser {

    fun extractArticleId(path: String): String? {
        // Try to match format: ~v[flag]a[articleId]
        val patterns = listOf(
            "~v?a([a-zA-Z0-9]+)",
            // Try to match format: /article/[articleId]/
            "/article/([a-zA-Z0-9]+)/?",
        )

        // All patterns are run even after one matches; null means neither matched.
        return patterns
            .map { pattern -> Regex(pattern).find(path)?.groupValues?.getOrNull(1) }
            .firstOrNull { it != null }
    }

}
