package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [AmaliaException] for when an audio service request fails.
 */
class AmaliaAudioApiException(val responseCode: Int? = null) : AmaliaException(
    "AmaliaAudioApiException",
    (responseCode?.buildAudioBackendErrorCode()) ?: AmaliaException.ERROR_CODE_AUDIO_BACKEND,
    true
)
