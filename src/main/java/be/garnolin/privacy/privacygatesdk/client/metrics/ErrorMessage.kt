/*
 * Names each error case the SDK reports as a metric. Each constant is paired with the kebab-case
 * string that MetricsClient sends as errorMessage.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

/**
 * Only value goes into the request body. The constant's own name never leaves the device through
 * MetricsClient.
 */
internal enum class ErrorMessage(val value: String) {
    NO_CONSENT_FETCHED_ERROR("no-consent-fetched-error"),
    FAILED_TO_FETCH_ERROR("failed-to-fetch-error"),
    FAILED_TO_FETCH_INTEGRATOR_CONFIG("failed-to-fetch-integrator-config"),
    FAILED_TO_FETCH_SDK_CONFIG("failed-to-fetch-sdk-config"),
    FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE("failed-to-write-to-cache-shared-preferences"),
    TIMEOUT_LOADING_PRIVACY_GATE("timeout-loading-privacy-gate"),
    FAILED_TO_READ_CACHE("failed-to-read-cache-shared-preferences"),
    REFRESHED_CONSENT_IS_INVALID_ERROR("refreshed-consent-is-invalid-error"),
    FAILED_TO_SET_WEBVIEW_ORIENTATION("failed-to-set-webview-orientation"),
    NO_WEBVIEW_INSTALLED("no-webview-installed-error"),
}
