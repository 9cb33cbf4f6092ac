/*
 * Adapts a no-argument callback so that invoking it saves the default region.
 */
package app.section

class InvokeCallback(private val sectionViewModel: SectionViewModel) : () -> Unit {

    override fun invoke() {
        sectionViewModel.saveDefaultRegion()
    }

}
