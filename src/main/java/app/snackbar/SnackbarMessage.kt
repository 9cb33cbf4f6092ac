/*
 * Pairs the string resource to show with an optional absolute deeplink that the snackbar action
 * opens.
 */
package app.snackbar

data class SnackbarMessage(
    val stringRes: Int,
    val deeplink: String? = null,
)
