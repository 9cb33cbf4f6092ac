/*
 * On a carousel page change, passes both indices to the view model and stores the new carousel
 * index on the teaser.
 */
package app.section

import com.dallania.module.network.model.CarouselTeaser
import com.dallania.module.network.model.TeaserBlock

class CarouselIndexForwarder(private val viewModel: SectionViewModel, private val teaser: TeaserBlock, private val teasers: List<TeaserBlock>) : (Int, Int) -> Unit {
    override fun invoke(_idx: Int, carouselIndex: Int) {
        viewModel.onPageChanged(_idx, carouselIndex)
        (teaser as CarouselTeaser).carouselIndex = carouselIndex
        // The teaser's infos are then reported as viewed, keyed by its position in teasers.
        viewModel.markTeasersViewed(teaser.getTeaserInfos(teasers.indexOf(teaser)))
    }
}
