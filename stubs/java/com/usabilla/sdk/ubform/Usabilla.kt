// Stand-in for com.usabilla.sdk.ubform.Usabilla (Usabilla SDK, not served by Maven Central), written
// from the app's calls. There is no Usabilla account to fetch forms or campaigns from here: it
// reports ready at once, keeps the custom variables, triggers no campaign on the events sent, and a
// form request fails as no form can be loaded. Only the members the app calls are here.
package com.usabilla.sdk.ubform

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object Usabilla {
    var customVariables: Map<String, Any> = emptyMap()
    var debugEnabled: Boolean = false
    var defaultNavigationButtonsVisibility: Boolean = true
    var submitTelemetryData: Boolean = false

    /** Emits when a shown form is closed; no form is ever shown here. */
    val sharedFlowClosingForm: SharedFlow<String> = MutableSharedFlow()

    private var fragmentManager: FragmentManager? = null

    fun initialize(context: Context, appId: String?, httpClient: Any?, callback: UsabillaReadyCallback?) {
        callback?.onUsabillaInitialized()
    }

    fun sendEvent(context: Context, event: String) {
        // No campaign is set up here, so no event triggers a form.
    }

    fun loadFeedbackForm(formId: String, screenshot: Bitmap?, theme: Any?, callback: UsabillaFormCallback?) {
        callback?.formLoadFail()
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }
}
