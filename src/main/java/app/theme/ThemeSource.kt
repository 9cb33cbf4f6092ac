/*
 * Declares one suspend fetch that wraps the theme, or its failure, in a Result.
 */
package app.theme

/** The app theme (an untyped map) fetched from the server. */
interface ThemeSource {
    suspend fun fetchTheme(): Result<Map<String, Any>>
}
