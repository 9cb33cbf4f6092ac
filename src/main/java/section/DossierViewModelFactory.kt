package section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dossier.DossierRepository
import app.section.SectionFeedMapper

/** Builds the [DossierViewModel] of a dossier screen. */
class DossierViewModelFactory(
    private val repository: DossierRepository,
    private val feedMapper: SectionFeedMapper,
    private val trackException: (Throwable) -> Unit,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DossierViewModel(repository, feedMapper, trackException) as T
}
