/*
 * Plays the full article list of an audio bundle teaser; any other teaser type makes the cast
 * throw.
 */
package app.section

import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.TeaserBlock

class AudioBundleOpener(private val viewModel: SectionViewModel, private val teaser: TeaserBlock) : () -> Unit {
    override fun invoke() {
        viewModel.playAudioBundle((teaser as AudioBundleTeaser).articleList)
    }
}
