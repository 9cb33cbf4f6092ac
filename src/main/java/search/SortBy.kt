/*
 * Maps each sort order to the string that is sent as the sort query parameter.
 */
package search

/** The order of search results, as the search backend names it. */
enum class SortBy(val value: String) {
    RELEVANCE("relevance"),
    DATE("date"),
}
