/*
 * Records the last visible item index on an audio bundle teaser, then reports that teaser's infos
 * as viewed.
 */
package app.section

import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.TeaserBlock

class AudioBundleIndexSelector(private val teaser: TeaserBlock, private val viewModel: SectionViewModel, private val teasers: List<TeaserBlock>) : (Int) -> Unit {
    override fun invoke(_idx: Int) {
        (teaser as AudioBundleTeaser).lastVisibleItem = _idx
        // When the teaser is not in teasers, indexOf yields -1, and that -1 is passed on
        // unchanged.
        viewModel.markTeasersViewed(teaser.getTeaserInfos(teasers.indexOf(teaser)))
    }
}
