/*
 * Holds the SDK's configuration, filled in through a mutable DSL builder whose build() copies its
 * current values into an immutable data class. The raw locale string is reduced to its language
 * and mapped to an SDK locale, falling back to NL when it is absent or the lookup yields null.
 */
package nl.garnolin.mcdpg.amalia.sdk

import java.util.Locale
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.util.kotlin.locale.LocaleStringParser

data class AmaliaSdkSettings(
    val debug: Boolean,
    val brand: String,
    private val locale: String?,
    val omnyStudioOrganisation: String,
    val logging: LoggingSettings,
    val tracking: TrackingSettings,
) {
    /**
     * Initialisers run in order, so this must stay above language and formatLocale, which read it.
     */
    val amaliaLocale: AmaliaSdkLocale = calculateAmaliaLocale() ?: DEFAULT_LOCALE
    val language: String = amaliaLocale.language
    val formatLocale = Locale(language)

    private fun calculateAmaliaLocale(): AmaliaSdkLocale? {
        return locale?.let { localeString ->
            AmaliaSdkLocale.fromLanguage(LocaleStringParser.extractLanguageFromLocaleString(localeString))
        }
    }

    @AmaliaModuleDsl
    class Builder(val brand: String) {
        /**
         * Defaults apply to any field the DSL block leaves unset.
         */
        var debug: Boolean = false
        var locale: String? = null
        var omnyStudioOrganisation: String = ""
        var logging: LoggingSettings = LoggingSettings()
        var tracking: TrackingSettings = TrackingSettings()

        fun build(): AmaliaSdkSettings {
            return AmaliaSdkSettings(
                debug = debug,
                brand = brand,
                locale = locale,
                omnyStudioOrganisation = omnyStudioOrganisation,
                logging = logging,
                tracking = tracking,
            )
        }
    }

    data class LoggingSettings(
        val analyticsEnabled: Boolean = false,
        val adTagsEnabled: Boolean = false,
    )

    data class TrackingSettings(
        val trackingProperties: TrackingProperties? = null,
        val isLoggedInProvider: () -> Boolean = { false },
    ) {
        data class TrackingProperties(
            val brandShort: String,
            val product: String,
        )
    }

    private companion object {
        val DEFAULT_LOCALE = AmaliaSdkLocale.NL
    }
}
