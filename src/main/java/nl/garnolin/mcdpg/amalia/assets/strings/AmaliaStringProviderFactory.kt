/*
 * Maps an AmaliaSdkLocale to one of two StringProvider instances, either directly or through the
 * locale held in AmaliaSdkSettings.
 */
package nl.garnolin.mcdpg.amalia.assets.strings

import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderFr
import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderNl
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

public class AmaliaStringProviderFactory {

    /**
     * Both providers are built once, when the factory is created, so repeated calls return the
     * same instances.
     */
    private val localeStringProviderNl = StringProviderNl()
    private val localeStringProviderFr = StringProviderFr()

    public fun createFromLocale(locale: AmaliaSdkLocale): StringProvider {
        // This when has no else branch, so it compiles only while NL and FR cover every
        // AmaliaSdkLocale value. A new value must get a provider here.
        return when (locale) {
            AmaliaSdkLocale.NL -> localeStringProviderNl
            AmaliaSdkLocale.FR -> localeStringProviderFr
        }
    }

    public fun createFromSettings(settings: AmaliaSdkSettings): StringProvider {
        return createFromLocale(settings.amaliaLocale)
    }
}
