/*
 * Lets an AmaliaKoinComponent obtain an AmaliaModule lazily from the Koin root scope under that
 * module class's qualifier; the lookup runs when the Lazy is first read, not at the call site.
 */
package nl.garnolin.mcdpg.amalia.module.koin.ext

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatformTools

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers

@OptIn(KoinInternalApi::class)
internal inline fun <reified T : AmaliaModule> AmaliaKoinComponent.injectAmaliaModule(
    mode: LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode(),
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(mode) {
    // Resolves from the root scope directly, and the qualifier must match the one the module was
    // defined under, otherwise Koin finds no definition.
    getKoin().scopeRegistry.rootScope.get(
        clazz = T::class,
        qualifier = AmaliaKoinModuleQualifiers.getQualifier<T>(),
        parameters = parameters,
    )
}
