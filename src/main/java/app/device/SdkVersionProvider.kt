/*
 * Returns a fixed version string that changes only when edited here.
 */
package app.device

/**
 * The tracking SDK's own version, sent with the init config request and in the device context.
 */
object SdkVersionProvider {
    fun version(): String = "1.0.0"
}
