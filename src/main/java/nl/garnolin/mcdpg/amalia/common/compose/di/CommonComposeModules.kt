/*
 * Koin modules for common Compose code: a singleton taken from the module registry and a snackbar
 * visuals factory, exported together as one list.
 */
package nl.garnolin.mcdpg.amalia.common.compose.di

import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaCommonComposeModule> {
        // Resolved on first injection; throws if the registry holds no entry for this class.
        val module = get<AmaliaModuleRegistry>().get(AmaliaCommonComposeModule::class)
            ?: error("No module registered for ${AmaliaCommonComposeModule::class}")
        module as AmaliaCommonComposeModule
    }
}

private val snackbarModule = module {
    // Each injection builds a new instance.
    factory {
        AmaliaSnackbarVisualsFactory(get())
    }
}

/**
 * All modules for common Compose related dependency injection.
 */
val commonComposeModules: List<Module> = listOf(
    amaliaModule,
    snackbarModule
)
