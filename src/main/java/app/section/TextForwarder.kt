/*
 * Passes banner button text straight to the view model's click handler.
 */
package app.section

class TextForwarder(private val viewModel: SectionViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onBannerButtonClick(text)
    }
}
