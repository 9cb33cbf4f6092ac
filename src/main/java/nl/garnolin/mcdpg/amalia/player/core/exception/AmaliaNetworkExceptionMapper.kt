/*
 * Converts any Throwable from a request into an AmaliaException, picking the audio or video
 * variant from the Type the caller passes. An existing AmaliaException passes through unchanged,
 * and a network failure becomes the fatal network exception for that media type. An HTTP failure
 * becomes a geo exception for status 403 or 451, and otherwise an API exception carrying the
 * status code. Anything else becomes AmaliaInternalException. The class holds no state, and the DI
 * setup creates a new instance per request.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class AmaliaNetworkExceptionMapper {
    enum class Type {
        Audio,
        Video,
    }

    /**
     * Example: an audio HttpError with errorCode 451 yields AmaliaAudioGeoException (-12000),
     * while 404 yields AmaliaAudioApiException(404).
     */
    private fun toHttpError(httpError: AmaliaNetworkException.HttpError, type: Type): AmaliaException {
        return when (type) {
            Type.Audio -> when {
                isGeoBlockResponse(httpError.errorCode) -> AmaliaAudioGeoException()
                else -> AmaliaAudioApiException(httpError.errorCode)
            }

            Type.Video -> when {
                isGeoBlockResponse(httpError.errorCode) -> AmaliaVideoGeoException()
                else -> AmaliaVideoApiException(httpError.errorCode)
            }
        }
    }

    private fun toNetworkError(type: Type): AmaliaException {
        return when (type) {
            Type.Audio -> AmaliaAudioNetworkException()
            Type.Video -> AmaliaVideoNetworkException()
        }
    }

    private fun isGeoBlockResponse(code: Int): Boolean {
        return code == 403 || code == 451
    }

    /**
     * The AmaliaException check comes first, so an already mapped error is returned as-is rather
     * than remapped by the branches below.
     */
    fun toAmaliaException(throwable: Throwable, type: Type): AmaliaException {
        return when (throwable) {
            is AmaliaException -> throwable

            is AmaliaNetworkException.NetworkError -> {
                toNetworkError(type)
            }

            is AmaliaNetworkException.HttpError -> {
                toHttpError(throwable, type)
            }

            is Exception -> AmaliaInternalException()
            else -> AmaliaInternalException()
        }
    }
}
