/*
 * Callback that marks a promotion block's teasers as viewed when invoked. The teaser infos are
 * looked up by the block's position in blocks, which is found by an equality search. The block
 * must be a RegionPromotionTeaser, or the cast throws.
 */
package app.section

import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.TeaserBlock

class PromotionOpenCallback(
    private val sectionViewModel: SectionViewModel,
    private val block: TeaserBlock,
    private val blocks: List<TeaserBlock>
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        sectionViewModel.markTeasersViewed(
            (block as RegionPromotionTeaser).getTeaserInfos(
                blocks.indexOf(block)
            )
        )
    }
}
