package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [AmaliaException] for when a video source url request fails.
 */
class AmaliaVideoApiException(responseCode: Int? = null) : AmaliaException(
    "AmaliaVideoApiException",
    (responseCode?.buildVideoBackendErrorCode()) ?: AmaliaException.ERROR_CODE_VIDEO_BACKEND,
    true
)
