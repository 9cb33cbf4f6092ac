package nl.garnolin.mcdpg.amalia.push.provider

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.push.provider.di.pushProviderModules
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import org.koin.core.module.Module

/**
 * Base module definition for push notifications using MCDPG.
 * @param pushSubscriptionProvider The MCDPG handler for tag subscriptions.
 * @see MCDPGPushSubscriptionProvider
 */
public class AmaliaPushProviderModule(
    internal val pushSubscriptionProvider: MCDPGPushSubscriptionProvider
) : AmaliaModule {

    /**
     * Its definitions need nothing from other modules.
     */
    override fun requiredDependencies(): Set<KClass<*>> = emptySet()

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
