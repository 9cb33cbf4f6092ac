/*
 * Looks up the root scope of the SDK's Koin each time get is called.
 */
package nl.garnolin.mcdpg.amalia.common.compose.koin

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * Gives Compose code (koinViewModel, koinInject) the root scope of the SDK's own Koin instance, so
 * SDK screens resolve their definitions there and not in a Koin the host may have started.
 */
public object AmaliaKoinScopeProvider {

    /**
     * scopeRegistry is internal Koin API, hence the opt-in; the string is the message handed to
     * requireKoin.
     */
    @OptIn(KoinInternalApi::class)
    public fun get(): Scope = AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope
}
