/*
 * Builds a long-duration Android toast for a throwable, choosing a localized message by error
 * type. createFrom only returns the Toast, so the caller still has to call show() for it to
 * appear.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal class ErrorToastFactory(private val context: Context, private val stringProvider: StringProvider) {

    private fun createToast(stringKey: StringKey) =
        Toast.makeText(context, stringProvider.getString(stringKey), Toast.LENGTH_LONG)

    fun createFrom(e: Throwable): Toast = this.createToast(
        when (e) {
            is AmaliaGamePublicationNotFoundException -> StringKey.Destination.Game.NotFound
            // This branch compares by equality, not by type, so only a throwable equal to
            // NetworkError takes it. Other network exceptions get the generic message.
            AmaliaNetworkException.NetworkError -> StringKey.Common.Error.NetworkShort
            else -> StringKey.Common.Error.Generic
        },
    )
}
