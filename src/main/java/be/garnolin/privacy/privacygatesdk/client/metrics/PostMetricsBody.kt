/*
 * JSON payload for one error metric. Gson uses these property names as the field keys.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

internal data class PostMetricsBody(
    val errorMessage: String,
    val errorDetails: String,
    val errorType: ErrorType,
    val integratorId: String,
    val sdkVersion: String,
    val mobileOsVersion: String,
    val androidApiLevel: String,
    val device: String,
)
