package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [AmaliaException] for when the amalia service fails
 * to connect to its required data sources.
 */
class AmaliaVideoNetworkException : AmaliaException(
    "AmaliaVideoNetworkException",
    AmaliaException.ERROR_CODE_VIDEO_BACKEND,
    true
)
