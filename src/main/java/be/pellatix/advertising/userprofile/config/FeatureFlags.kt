/*
 * Enables in-house data only when the init config exists and its inHouseData is non-null.
 */
package be.pellatix.advertising.userprofile.config

internal data class FeatureFlags(val inHouseDataEnabled: Boolean) {
    companion object Factory {
        fun create(initConfig: InitConfig?) = FeatureFlags(
            inHouseDataEnabled = initConfig?.inHouseData != null
        )
    }
}
