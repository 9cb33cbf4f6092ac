/*
 * Closed set of configuration variants, where rotatingFrequencyInDays may be null.
 */
package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileConfig {
    data class InHouseData(
        val environment: String,
        val apiKey: String,
        val rotatingFrequencyInDays: Int?
    ) : UserProfileConfig()
}
