package nl.garnolin.mcdpg.amalia.sdk.module

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provides install logic for [AmaliaModule]s.
 *
 * @property moduleRegistry The [AmaliaModuleRegistry] to update with modules that have been installed.
 */
internal class AmaliaModuleInstaller(
    private val moduleRegistry: AmaliaModuleRegistry
) {

    /**
     * Installs all the [modules][AmaliaModule] in [modules]
     * and loads their Koin modules into the Amalia Koin context.
     *
     * @param context The Android context used to perform some module-specific setup.
     * @param modules The [AmaliaModule]s to install.
     * @param amaliaKoin The [AmaliaKoinContext] to update with the installed modules.
     * @param extraKoinModules Any extra Koin modules to include.
     */
    public fun install(
        context: Context,
        modules: List<AmaliaModule>,
        amaliaKoin: AmaliaKoinContext,
        extraKoinModules: List<Module> = emptyList()
    ) {
        // Dependencies are installed before the module that needs them, and the result is read
        // back from the registry, so it holds every registered module rather than only the ones
        // passed in.
        val amaliaModules = installModules(context, modules)
        val koinModules = amaliaModules.flatMap {
            createAmaliaModuleKoinModule(it) + it.provideKoinModules()
        }
        // Everything is loaded in one call, after all modules have run their own install step.
        amaliaKoin.load(koinModules + extraKoinModules)

        // Eager singletons are created only once all Koin modules are loaded, so their
        // dependencies can resolve.
        amaliaKoin.requireKoin("Create eager instances").createEagerInstances()

        // Completion callbacks run last, when the whole graph is loaded and eager instances exist.
        amaliaModules.forEach { it.onInstallationCompleted() }
    }

    /**
     * Installs the [modules] using the [context].
     */
    private fun installModules(
        context: Context,
        modules: List<AmaliaModule>
    ): List<AmaliaModule> {
        modules.forEach { module ->
            module.requiredDependencies().forEach { installDependency(context, it as KClass<out AmaliaModule>, modules) }
            installModule(context, module)
        }
        return moduleRegistry.getModules()
    }

    /**
     * Instantiates a no-arg instance of the [AmaliaModule] indicated by [moduleClass] if possible.
     * Returns null otherwise.
     */
    private fun noArgConstructor(moduleClass: KClass<*>): AmaliaModule? {
        // Only a constructor with no parameters is tried; a module needing arguments yields null
        // here.
        return moduleClass.constructors.find { it.parameters.isEmpty() }?.call() as AmaliaModule?
    }

    /**
     * Installs the [AmaliaModule] referenced by [moduleClass] if possible.
     * Otherwise fails fast.
     */
    private fun installDependency(context: Context, moduleClass: KClass<out AmaliaModule>, modules: List<AmaliaModule>) {
        // A dependency that is already registered is skipped, which also stops repeated work when
        // modules share a dependency.
        if (moduleRegistry[moduleClass] != null) return

        val module = moduleClass.objectInstance ?: noArgConstructor(moduleClass)

        module?.let {
            it.requiredDependencies().forEach { dependency -> installDependency(context, dependency as KClass<out AmaliaModule>, modules) }
            installModule(context, it)
            return
        }
        // A dependency that cannot be built implicitly is accepted if it was passed in; the outer
        // loop installs it later, otherwise installation fails.
        modules.find { it::class == moduleClass } ?: throw AmaliaInstallationException(
            "Missing module $moduleClass and could not install it implicitly, make sure to include this module in the " +
                "`modules` argument of `AmaliaSdk.install`."
        )
    }

    /**
     * Installs the [module] using the [context].
     */
    private fun installModule(context: Context, module: AmaliaModule) {
        // Installing a class twice is a no-op, so a module pulled in as a dependency is not set up
        // again.
        if (moduleRegistry.contains(module::class)) return

        module.install(context)
        moduleRegistry.registerReplace(module)
    }

    /**
     * Creates a Koin module which binds this [AmaliaModule].
     */
    private fun createAmaliaModuleKoinModule(amaliaModule: AmaliaModule): Module = module {
        // Each module is bound under a qualifier for its class, so several AmaliaModule singletons
        // can coexist.
        val qualifier = AmaliaKoinModuleQualifiers.getQualifier(amaliaModule::class)
        single<AmaliaModule>(qualifier) { amaliaModule }
    }
}
