// Stand-in for com.usabilla.sdk.ubform.Usabilla (Usabilla SDK, not served by Maven Central), written
// from the app's calls. There is no Usabilla account to fetch forms or campaigns from here: it
// reports ready at once and keeps the custom variables; a form request loads a plain form (its title
// and a close button) for the given id; an event sent goes to the campaign side, which has no
// campaign to trigger, so it is only logged. Only the members the app calls are here.
package com.usabilla.sdk.ubform

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.usabilla.sdk.ubform.sdk.form.FormClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object Usabilla {
    var customVariables: Map<String, Any> = emptyMap()
    var debugEnabled: Boolean = false
    var defaultNavigationButtonsVisibility: Boolean = true
    var submitTelemetryData: Boolean = false

    private val closingForm = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Emits the form id when a shown form is closed. */
    val sharedFlowClosingForm: SharedFlow<String> = closingForm

    private var fragmentManager: FragmentManager? = null

    fun initialize(context: Context, appId: String?, httpClient: Any?, callback: UsabillaReadyCallback?) {
        callback?.onUsabillaInitialized()
    }

    fun sendEvent(context: Context, event: String) {
        Logger.logInfo("Event $event: no campaign targets it")
    }

    fun loadFeedbackForm(formId: String, screenshot: Bitmap?, theme: Any?, callback: UsabillaFormCallback?) {
        val form = FormFragment().apply { arguments = bundleOf("formId" to formId) }
        // Any id loads at once here, and screenshot and theme go unused; the Usabilla SDK fetches
        // the form and calls formLoadFail when that fails.
        callback?.formLoadSuccess(object : FormClient {
            override val fragment: Fragment = form
        })
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /** A loaded form: its title and a close button. */
    internal class FormFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val formId = requireArguments().getString("formId").orEmpty()
            return ComposeView(inflater.context).apply {
                setContent {
                    // On a light surface, so that its dark text reads on the app's night background too.
                    Surface {
                        Column {
                            Text("Feedback form $formId")
                            Button(onClick = { closingForm.tryEmit(formId) }) { Text("Close") }
                        }
                    }
                }
            }
        }
    }
}
