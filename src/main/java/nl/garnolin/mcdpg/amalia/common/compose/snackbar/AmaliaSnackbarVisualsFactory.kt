/*
 * Picks the snackbar content to show for a caught error.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal class AmaliaSnackbarVisualsFactory(private val stringProvider: StringProvider) {

    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        return when (e) {
            // Matched by equality, so only the NetworkError value picks the no-internet snackbar;
            // every other throwable gets the generic retry one.
            AmaliaNetworkException.NetworkError -> NoInternetSnackbarVisuals(stringProvider)
            else -> GenericRetryErrorSnackbarVisuals(stringProvider)
        }
    }
}
