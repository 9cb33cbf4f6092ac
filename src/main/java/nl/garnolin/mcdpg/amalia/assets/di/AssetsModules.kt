/*
 * Koin definitions for the assets layer: the assets module comes from the module registry,
 * resources and fonts build on the Android Context, and a string provider built from SDK settings
 * feeds the content description formatter.
 */
package nl.garnolin.mcdpg.amalia.assets.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.AmaliaFontRepository
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.dsl.module

private val amaliaModule = module {
    // Single, so the registry lookup runs once; if no assets module is registered, resolving it
    // throws.
    single {
        get<AmaliaModuleRegistry>()[AmaliaAssetsModule::class]
            ?: error("No module registered for ${AmaliaAssetsModule::class}")
    }
}

private val assetModule = module {
    factory { AmaliaResources(get<Context>()) }

    // Shared single instance, even though each AmaliaResources request builds a new object.
    single { AmaliaFontRepository(get<AmaliaResources>()) }
}

private val stringProviderModule = module {
    factory { AmaliaStringProviderFactory() }
    // Supplies the StringProvider that the formatter below injects.
    factory { get<AmaliaStringProviderFactory>().createFromSettings(get<AmaliaSdkSettings>()) }
}

private val helperModule = module {
    factory { AmaliaResourceProvider(get<Context>()) }
    factory { AmaliaContentDescriptionFormatter(get<StringProvider>()) }
}

val assetsModules = listOf(amaliaModule, assetModule, stringProviderModule, helperModule)
