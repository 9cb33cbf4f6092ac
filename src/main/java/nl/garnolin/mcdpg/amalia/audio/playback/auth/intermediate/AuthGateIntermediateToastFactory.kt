/*
 * Turns a failure from the intermediate auth step into a long toast, with text looked up through
 * the string provider: network exceptions get the short network error, everything else the generic
 * error.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException

/**
 * Responsible for creating toast messages when a failure occurred in the [AuthGateIntermediateBaseActivity] chain.
 */
internal class AuthGateIntermediateToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider,
) {

    private fun createToast(stringKey: StringKey): Toast =
        Toast.makeText(context, stringProvider.getString(stringKey), Toast.LENGTH_LONG)

    /**
     * The toast is returned unshown, so the caller has to call show() on it.
     */
    fun createFrom(e: Throwable): Toast = createToast(
        when (e) {
            is AmaliaAudioNetworkException -> StringKey.Common.Error.NetworkShort
            else -> StringKey.Common.Error.Generic
        },
    )

}
