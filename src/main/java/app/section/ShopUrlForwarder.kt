/*
 * Passes a shop URL to the view model's banner button click handler.
 */
package app.section

class ShopUrlForwarder(private val viewModel: SectionViewModel) : (String) -> Unit {
    override fun invoke(shopUrl: String) {
        viewModel.onBannerButtonClick(shopUrl)
    }
}
