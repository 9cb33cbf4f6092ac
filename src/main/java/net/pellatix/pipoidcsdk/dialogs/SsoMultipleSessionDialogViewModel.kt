/*
 * Holds the popup's state as two LiveData values exposed read-only: the chosen session and the
 * dialog result, both observed by the activity. The setters assign value directly, so they must
 * run on the main thread; isInitialized on the result tells onDestroy whether any outcome was
 * recorded.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.pellatix.pipoidcsdk.model.PipSession

class SsoMultipleSessionDialogViewModel: ViewModel() {
    private val mutableSsoMultipleSessionsDialogResult = MutableLiveData<SsoMultipleSessionsDialogResult>()
    private val mutableSelectedSession = MutableLiveData<PipSession>()

    val ssoMultipleSessionsDialogResult: LiveData<SsoMultipleSessionsDialogResult>
        get() = mutableSsoMultipleSessionsDialogResult

    val selectedSession: LiveData<PipSession>
        get() = mutableSelectedSession

    fun setMultipleSessionDialogResult(result: SsoMultipleSessionsDialogResult) {
        mutableSsoMultipleSessionsDialogResult.value = result
    }

    fun setSelectedSession(session: PipSession) {
        mutableSelectedSession.value = session
    }
}
