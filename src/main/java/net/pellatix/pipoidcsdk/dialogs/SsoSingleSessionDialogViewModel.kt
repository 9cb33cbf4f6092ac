/*
 * Holds the popup's latest choice in LiveData, which the activity observes. The view model
 * outlives configuration changes, and setResult assigns value directly, so it must be called on
 * the main thread.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SsoSingleSessionDialogViewModel : ViewModel() {

    private val mutableSsoSingleSessionDialogResult = MutableLiveData<SsoSingleSessionDialogResult>()
    val ssoSingleSessionDialogResult: LiveData<SsoSingleSessionDialogResult>
        get() = mutableSsoSingleSessionDialogResult

    fun setResult(result: SsoSingleSessionDialogResult) {
        mutableSsoSingleSessionDialogResult.value = result
    }
}
