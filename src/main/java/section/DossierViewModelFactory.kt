/*
 * Every call builds a new DossierViewModel from the repository, feed mapper, optional message
 * handler and exception callback held by the factory.
 */
package section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dossier.DossierRepository
import app.section.SectionFeedMapper
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler

/** Builds the [DossierViewModel] of a dossier screen. */
class DossierViewModelFactory(
    private val repository: DossierRepository,
    private val feedMapper: SectionFeedMapper,
    private val messageHandler: MCDPGPlatformMessageHandler?,
    private val trackException: (Throwable) -> Unit,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read, so whatever class the provider asks for, the result is a
     * DossierViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DossierViewModel(repository, feedMapper, messageHandler, trackException) as T
}
