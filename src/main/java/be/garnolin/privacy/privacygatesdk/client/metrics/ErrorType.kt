/*
 * Classifies a reported error. Gson sends NON_FATAL by its name.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

internal enum class ErrorType {
    NON_FATAL,
}
