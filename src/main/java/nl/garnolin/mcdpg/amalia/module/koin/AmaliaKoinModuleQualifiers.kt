/*
 * Builds a Koin named qualifier from a module class's simple Java name, so each AmaliaModule type
 * maps to one qualifier, e.g. "AmaliaModule-AmaliaMonitoringModule".
 */
package nl.garnolin.mcdpg.amalia.module.koin

import kotlin.reflect.KClass

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

internal object AmaliaKoinModuleQualifiers {

    inline fun <reified T : AmaliaModule> getQualifier() = getQualifier(T::class)
    fun <T : AmaliaModule> getQualifier(clazz: KClass<T>): Qualifier = named("AmaliaModule-${clazz.java.simpleName}")
}
