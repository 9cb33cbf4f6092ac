/*
 * Holds the SDK version string as a compile-time constant.
 */
package be.garnolin.privacy.privacygatesdk.observability

object SdkVersion {
    const val value: String = "2.9.0"
}
