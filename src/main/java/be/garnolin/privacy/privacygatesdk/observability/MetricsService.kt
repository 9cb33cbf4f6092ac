/*
 * Turns caught errors into metrics and sends them through MetricsClient, which is the only
 * collaborator and is supplied by internal code.
 */
package be.garnolin.privacy.privacygatesdk.observability

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorType
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient

class MetricsService internal constructor(private val metricsClient: MetricsClient) {

    internal fun countError(errorMessage: ErrorMessage, exception: Exception? = null) {
        // Every error is sent as NON_FATAL; if there is no exception or its message is null, the
        // detail is an empty string.
        metricsClient.sendErrorMetric(errorMessage, ErrorType.NON_FATAL, exception?.message ?: "")
    }
}
