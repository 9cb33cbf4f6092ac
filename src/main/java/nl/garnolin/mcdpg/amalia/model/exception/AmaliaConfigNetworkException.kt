package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [AmaliaException] for when executing an amalia config service request fails.
 */
class AmaliaConfigNetworkException : AmaliaException(
    "AmaliaConfigNetworkException",
    AmaliaException.ERROR_CODE_CONFIG_BACKEND,
    false
)
