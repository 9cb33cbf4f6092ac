/*
 * Callback adapter that passes each received URI to the view model to be opened.
 */
package app.section

class UriOpenCallback(private val sectionViewModel: SectionViewModel) : (String) -> Unit {

    override fun invoke(uri: String) {
        sectionViewModel.openUri(uri)
    }

}
