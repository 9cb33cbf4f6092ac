/*
 * Hands each URI unchanged to the view model's openUri handler.
 */
package app.section

class UriForwarder(private val viewModel: SectionViewModel) : (String) -> Unit {
    override fun invoke(uri: String) {
        viewModel.openUri(uri)
    }
}
