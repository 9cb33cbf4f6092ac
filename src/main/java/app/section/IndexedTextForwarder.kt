/*
 * Forwards a poster banner click's index and text to the view model.
 */
package app.section

class IndexedTextForwarder(private val viewModel: SectionViewModel) : (Int, String) -> Unit {
    override fun invoke(_idx: Int, text: String) {
        viewModel.onPosterBannerClick(_idx, text)
    }
}
