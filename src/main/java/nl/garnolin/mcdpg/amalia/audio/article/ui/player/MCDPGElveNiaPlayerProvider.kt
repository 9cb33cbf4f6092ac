/*
 * Resolves ElveNiaPlayerFactory from the Koin root scope and asks it for a player for the given
 * metadata.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.annotation.KoinInternalApi

object MCDPGElveNiaPlayerProvider {
    @OptIn(KoinInternalApi::class)
    fun get(itemMetadata: MCDPGElveNiaMetadata): MCDPGElveNiaPlayer {
        // The factory is looked up again on every call, and Koin's get throws when no definition
        // for it is registered.
        return AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope
            .get<ElveNiaPlayerFactory>()
            .create(itemMetadata)
    }
}
