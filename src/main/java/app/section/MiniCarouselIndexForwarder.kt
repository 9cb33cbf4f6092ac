/*
 * Reports a mini carousel teaser's infos as viewed whenever it signals an index, keyed by its
 * position in teasers.
 */
package app.section

import com.dallania.module.network.model.MiniCarouselTeaser
import com.dallania.module.network.model.TeaserBlock

class MiniCarouselIndexForwarder(private val viewModel: SectionViewModel, private val teaser: TeaserBlock, private val teasers: List<TeaserBlock>) : (Int) -> Unit {
    override fun invoke(_idx: Int) {
        viewModel.markTeasersViewed((teaser as MiniCarouselTeaser).getTeaserInfos(teasers.indexOf(teaser)))
    }
}
