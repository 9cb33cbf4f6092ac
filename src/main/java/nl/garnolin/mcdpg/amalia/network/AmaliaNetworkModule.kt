/*
 * Holds the network settings (API and ads environments, extra OkHttp interceptors) as a pluggable
 * module. Its only contribution is the Koin modules in networkModules, installing it does nothing,
 * and it needs no other modules.
 */
package nl.garnolin.mcdpg.amalia.network

import android.content.Context

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.di.networkModules
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment

import okhttp3.Interceptor

import org.koin.core.module.Module

public class AmaliaNetworkModule(
    public val apiEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production,
    public val adsEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production,
    public val networkInterceptors: List<Interceptor> = emptyList()
) : AmaliaModule {

    override fun install(context: Context) {
    }

    override fun requiredDependencies(): Set<KClass<*>> = emptySet()
    override fun provideKoinModules(): List<Module> = networkModules
}
