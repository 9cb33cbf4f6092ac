/*
 * Opens the dossier identified by a dossier teaser's displayId whenever that teaser reports a link
 * click.
 */
package app.section

import com.dallania.module.network.model.DossierTeaser
import com.dallania.module.network.model.TeaserBlock

class DossierTeaserLinkOpener(private val viewModel: SectionViewModel, private val teaser: TeaserBlock) : (String) -> Unit {
    override fun invoke(link: String) {
        viewModel.openDossier((teaser as DossierTeaser).displayId)
    }
}
