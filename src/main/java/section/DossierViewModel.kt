package section

import app.dossier.DossierRepository
import app.section.SectionFeedMapper
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler

/** The feed of one dossier, loaded by its id through the dossier repository. */
class DossierViewModel(
    val repository: DossierRepository,
    feedMapper: SectionFeedMapper,
    val messageHandler: MCDPGPlatformMessageHandler?,
    trackException: (Throwable) -> Unit,
) : SectionFeedViewModel(repository, feedMapper, trackException)
