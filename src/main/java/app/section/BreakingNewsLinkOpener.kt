/*
 * Opens the dossier given by a breaking news teaser's safeDossierId whenever that teaser reports a
 * link click.
 */
package app.section

import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.TeaserBlock

class BreakingNewsLinkOpener(private val viewModel: SectionViewModel, private val teaser: TeaserBlock) : (String) -> Unit {
    override fun invoke(link: String) {
        viewModel.openDossier((teaser as BreakingNewsTeaser).safeDossierId)
    }
}
