/*
 * Opens a URI from an HTML embed teaser together with that teaser's tracking events, so the view
 * model receives both.
 */
package app.section

import com.dallania.module.network.model.HtmlEmbedDataTeaser
import com.dallania.module.network.model.TeaserBlock

class HtmlEmbedUriForwarder(private val viewModel: SectionViewModel, private val teaser: TeaserBlock) : (String) -> Unit {
    override fun invoke(uri: String) {
        viewModel.openUriWithEvents(uri, (teaser as HtmlEmbedDataTeaser).trackingEvents)
    }
}
