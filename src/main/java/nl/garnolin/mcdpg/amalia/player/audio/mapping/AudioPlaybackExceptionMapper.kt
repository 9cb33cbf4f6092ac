/*
 * Translates media3 playback errors into the app's own exception types. Only ExoPlaybackException
 * is inspected. An HTTP 403 or 451 as its direct cause becomes a geo exception. An
 * UnknownHostException anywhere in its cause chain becomes a network exception. Any other
 * ExoPlaybackException becomes an exo exception, and every other playback error becomes an
 * internal exception.
 */
package nl.garnolin.mcdpg.amalia.player.audio.mapping

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import java.net.UnknownHostException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException

/**
 * This class maps a media3 [PlaybackException] to an [AmaliaException]
 */
internal class AudioPlaybackExceptionMapper {

    @Suppress("NESTED_BLOCK", "SwallowedException")
    private fun isCausedByUnknownHostException(throwable: Throwable? = null): Boolean {
        // Walks the cause chain starting with the throwable itself and returns true at the first
        // UnknownHostException, or false once the chain ends; a null argument gives false.
        var cause = throwable
        while (cause != null) {
            cause = if (cause is UnknownHostException) {
                return true
            } else {
                cause.cause
            }
        }
        return false
    }

    /**
     * Only the immediate cause is checked, so a response-code exception nested deeper is not
     * treated as geo.
     */
    private fun isGeoException(exception: ExoPlaybackException): Boolean {
        return when (val cause = exception.cause) {
            is HttpDataSource.InvalidResponseCodeException -> {
                val responseCode = cause.responseCode
                // For example, 403 gives true, while 404 or 500 gives false and falls through to
                // the network or exo choice.
                responseCode == 403 || responseCode == 451
            }

            else -> false
        }
    }

    private fun ExoPlaybackException.toAmaliaAudioExoException(): AmaliaException {
        return if (isCausedByUnknownHostException(this)) {
            AmaliaAudioNetworkException()
        } else {
            AmaliaAudioExoException()
        }
    }

    private fun ExoPlaybackException.toAmaliaException(): AmaliaException {
        // Geo is tested first, so a 451 cause yields a geo exception and the unknown-host walk
        // runs only when the cause is not a geo response.
        return when {
            isGeoException(this) -> AmaliaAudioGeoException()
            else -> toAmaliaAudioExoException()
        }
    }

    fun mapToAmaliaException(exception: PlaybackException): AmaliaException {
        return when (exception) {
            is ExoPlaybackException -> exception.toAmaliaException()
            else -> AmaliaInternalException()
        }
    }
}
