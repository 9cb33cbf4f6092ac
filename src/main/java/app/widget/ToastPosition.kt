/*
 * Holds the single value TOP, so a when over it needs only one branch.
 */
package app.widget

/** Where ToastHelper shows a toast: TOP moves it below the app bar, null keeps the platform's place. */
enum class ToastPosition {
    TOP,
}
