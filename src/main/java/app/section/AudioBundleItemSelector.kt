/*
 * Starts audio queue playback of an audio bundle's articles from the one whose id matches.
 */
package app.section

import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.TeaserBlock

class AudioBundleItemSelector(private val viewModel: SectionViewModel, private val teaser: TeaserBlock) : (String) -> Unit {
    override fun invoke(id: String) {
        val articleList = (teaser as AudioBundleTeaser).articleList
        // If no article has the id, indexOfFirst gives -1, which goes to playAudioQueue as is.
        val index = articleList.indexOfFirst { it.id == id }
        viewModel.playAudioQueue(articleList, index)
    }
}
