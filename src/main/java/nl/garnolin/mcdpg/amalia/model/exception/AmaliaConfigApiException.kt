package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [AmaliaException] for when an amalia config service request fails.
 */
class AmaliaConfigApiException(responseCode: Int? = null) : AmaliaException(
    "AmaliaConfigApiException",
    (responseCode?.buildConfigBackendErrorCode()) ?: AmaliaException.ERROR_CODE_CONFIG_BACKEND,
    false
)
