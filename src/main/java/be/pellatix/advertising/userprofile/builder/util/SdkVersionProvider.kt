/*
 * Returns a fixed version string that no runtime state changes.
 */
package be.pellatix.advertising.userprofile.builder.util

internal object SdkVersionProvider {
    fun version(): String {
        return "7.0.1"
    }
}
