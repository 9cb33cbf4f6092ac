/*
 * Builds a long-duration Android toast for a throwable, using a not-found message, a short network
 * message or a generic one. createFrom only chooses the string key and delegates to createToast.
 * The toast is returned without being shown, so the caller has to call show().
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal class ErrorToastFactory(private val context: Context, private val stringProvider: StringProvider) {

    private fun createToast(stringKey: StringKey): Toast = Toast.makeText(
        context,
        stringProvider.getString(stringKey),
        Toast.LENGTH_LONG
    )

    fun createFrom(e: Throwable): Toast {
        with(e) {
            return when {
                // Not-found types are checked first. The network text applies only when the
                // throwable equals NetworkError, and anything else falls through to the generic
                // text.
                this is AmaliaGameNotFoundException || e is AmaliaGenreNotFoundException ->
                    createToast(StringKey.Media.Game.Error.NotFound)
                e == AmaliaNetworkException.NetworkError ->
                    createToast(StringKey.Common.Error.NetworkShort)
                else -> createToast(StringKey.Common.Error.Generic)
            }
        }
    }
}
