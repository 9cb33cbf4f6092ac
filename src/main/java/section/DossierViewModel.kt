package section

import app.dossier.DossierRepository
import app.section.SectionFeedMapper

/** The feed of one dossier, loaded by its id through the dossier repository. */
class DossierViewModel(
    val repository: DossierRepository,
    feedMapper: SectionFeedMapper,
    trackException: (Throwable) -> Unit,
) : SectionFeedViewModel(repository, feedMapper, trackException)
