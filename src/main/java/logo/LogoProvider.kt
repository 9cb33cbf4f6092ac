/*
 * The id is a plain Int, so nothing at compile time checks that it names a drawable.
 */
package logo

/**
 * Supplies the drawable resource of the app's own logo, shown by the login SDK's screens and
 * dialogs; null when the host has none.
 */
interface LogoProvider {
    fun logo(): Int?
}
