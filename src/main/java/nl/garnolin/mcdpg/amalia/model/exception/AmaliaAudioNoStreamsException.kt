package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [AmaliaException] for when an audio source does not have any streams available.
 */
class AmaliaAudioNoStreamsException : AmaliaException(
    "AmaliaAudioNoStreamsException",
    AmaliaException.ERROR_CODE_AUDIO_GENERAL_NO_STREAMS,
    true
)
