package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [AmaliaException] for when a video source does not have any streams available.
 */
class AmaliaVideoNoStreamsException : AmaliaException(
    "AmaliaVideoNoStreamsException",
    AmaliaException.ERROR_CODE_VIDEO_GENERAL_NO_STREAMS,
    true
)
