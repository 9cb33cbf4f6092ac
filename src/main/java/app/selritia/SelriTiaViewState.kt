/*
 * Immutable UI snapshot of a blog; the helpers test exact status and mode values, and a null blog
 * counts as not started.
 */
package app.selritia

import com.dallania.module.network.model.SelriTia

data class SelriTiaViewState(
    val newMessageArrived: Boolean = false,
    val selriTia: SelriTia? = null,
    val selriTiaState: LoadingState = LoadingState.ALL_UPDATES
) {
    fun isStarted(): Boolean {
        return selriTia?.status == "STARTED"
    }
}

fun SelriTiaViewState.isImportantUpdates(): Boolean{
    return this.selriTiaState == LoadingState.IMPORTANT_UPDATES
}
