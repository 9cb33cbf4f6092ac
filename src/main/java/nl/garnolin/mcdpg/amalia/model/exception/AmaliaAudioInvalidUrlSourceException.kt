package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [AmaliaException] for when an audio source url parameter cannot be parsed.
 */
class AmaliaAudioInvalidUrlSourceException : AmaliaException(
    "AmaliaAudioInvalidUrlSourceException",
    AmaliaException.ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE,
    true
)
