package search

/**
 * The search backend. No call site searches through it yet.
 */
interface SearchApi
