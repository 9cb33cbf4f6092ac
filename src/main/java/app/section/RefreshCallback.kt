/*
 * Callback adapter whose invocation opens region selection on the view model.
 */
package app.section

class RefreshCallback(private val sectionViewModel: SectionViewModel) : () -> Unit {

    override fun invoke() {
        sectionViewModel.openRegionSelection()
    }

}
