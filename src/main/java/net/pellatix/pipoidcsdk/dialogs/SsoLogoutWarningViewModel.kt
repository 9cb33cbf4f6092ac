/*
 * Holds the dialog's outcome for the activity to observe: setDiaLogResult writes the mutable
 * LiveData, and only a read-only view is exposed. Setting value must happen on the main thread.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SsoLogoutWarningViewModel : ViewModel() {

    private val mutableLogoutDialogResult = MutableLiveData<SsoLogoutWarningResult>()
    val logoutDialogResult: LiveData<SsoLogoutWarningResult>
        get() = mutableLogoutDialogResult

    fun setDiaLogResult(result: SsoLogoutWarningResult) {
        mutableLogoutDialogResult.value = result
    }
}
