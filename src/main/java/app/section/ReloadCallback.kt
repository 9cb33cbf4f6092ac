/*
 * Callback adapter whose invocation navigates the view model to the region.
 */
package app.section

class ReloadCallback(private val sectionViewModel: SectionViewModel) : () -> Unit {

    override fun invoke() {
        sectionViewModel.navigateToRegion()
    }

}
