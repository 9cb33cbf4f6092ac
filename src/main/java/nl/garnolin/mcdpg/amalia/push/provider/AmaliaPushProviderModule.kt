package nl.garnolin.mcdpg.amalia.push.provider

import dependency.Dependency
import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.push.provider.di.pushProviderModules
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import optin.OptInSource
import org.koin.core.module.Module

/**
 * Base module definition for push notifications using MCDPG.
 * @param pushSubscriptionProvider The MCDPG handler for tag subscriptions.
 * @see MCDPGPushSubscriptionProvider
 */
public class AmaliaPushProviderModule internal constructor(
    internal val pushSubscriptionProvider: MCDPGPushSubscriptionProvider
) : AmaliaModule {

    /**
     * Declares OptInSource dependencies as required, so the registry is expected to enforce their
     * presence before this module is used.
     */
    override fun requiredDependencies(): Set<Dependency> =
        OptInSource.dependencies()

    /**
     * Shares one module list instance across every call.
     */
    override fun provideKoinModules(): List<Module> = pushProviderModules

    /**
     * Intentionally empty: all wiring comes from the Koin modules, so installing needs no context
     * work.
     */
    override fun install(context: Context) {}

}
