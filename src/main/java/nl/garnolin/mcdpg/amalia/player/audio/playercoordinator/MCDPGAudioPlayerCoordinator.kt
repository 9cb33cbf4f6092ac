/*
 * Exposes one process-wide coordinator, built lazily from Koin on first access.
 */
package nl.garnolin.mcdpg.amalia.player.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

val MCDPGAudioPlayerCoordinator: AmaliaAudioPlayerCoordinator by lazy {
    AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<LocalAudioPlayerCoordinatorFactory>()
            .create()
}
