/*
 * Maps a Media3 PlaybackException to an AmaliaException. Only ExoPlaybackException is inspected,
 * and only its direct cause: an InvalidResponseCodeException with HTTP 403 or 451 becomes a geo
 * exception, 404 becomes a not-found exception, and anything else becomes a generic Exo exception.
 * Any other PlaybackException becomes AmaliaInternalException.
 */
package nl.garnolin.mcdpg.amalia.player.video.mapper

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.ExoPlaybackException
import java.net.UnknownHostException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaVideoExoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaVideoGenericExoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaVideoHttpNotFoundExoException

internal class VideoPlaybackExceptionMapper {

    /**
     * Non-Exo playback exceptions are not inspected further; their cause is ignored.
     */
    fun mapToAmaliaException(exception: PlaybackException): AmaliaException {
        return when (exception) {
            is ExoPlaybackException -> exception.toAmaliaException()
            else -> AmaliaInternalException()
        }
    }

    /**
     * Walks the cause chain outward and returns true at the first UnknownHostException at any
     * depth; a null argument, the default, yields false.
     */
    private fun isCausedByUnknownHostException(throwable: Throwable? = null): Boolean {
        var cause: Throwable? = throwable
        while (cause != null) {
            if (cause is UnknownHostException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    private fun ExoPlaybackException.isGeoException(): Boolean {
        // Copying the inherited cause property into a local lets Kotlin smart-cast it to
        // InvalidResponseCodeException in the check below.
        val cause = cause
        return cause is InvalidResponseCodeException &&
                (cause.responseCode == 403 || cause.responseCode == 451)
    }

    /**
     * The geo check runs first. For example, a response code of 403 gives a geo exception, 404
     * gives not-found, and 500 gives the generic exception.
     */
    private fun ExoPlaybackException.toAmaliaException(): AmaliaException {
        return if (isGeoException()) {
            AmaliaVideoGeoException()
        } else {
            toAmaliaVideoExoException()
        }
    }

    private fun PlaybackException.toAmaliaVideoExoException(): AmaliaVideoExoException {
        return toVideoNotFoundException() ?: AmaliaVideoGenericExoException()
    }

    private fun PlaybackException.toVideoNotFoundException(): AmaliaVideoHttpNotFoundExoException? {
        val cause = cause
        // Only the immediate cause is checked, so a 404 wrapped one level deeper falls through to
        // the generic exception.
        return if (cause is InvalidResponseCodeException && cause.responseCode == 404) {
            AmaliaVideoHttpNotFoundExoException()
        } else {
            null
        }
    }
}
