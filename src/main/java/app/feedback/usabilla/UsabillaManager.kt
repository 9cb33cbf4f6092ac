/*
 * Wraps the Usabilla SDK behind FeedbackService. initialize suspends until the SDK reports ready
 * and sets the initialized flag. Only after that does it apply settings and send a start event.
 * Property updates and events are dropped while the flag is false. getFeedbackFlow joins a
 * callback-driven form load with the SDK's shared closing flow, so callers get the fragment, load
 * errors and close actions as one stream.
 */
package app.feedback.usabilla

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.pritefen.extension.getAppComponent
import com.pellatix.temptationsdk.Temptation
import com.usabilla.sdk.ubform.Usabilla
import com.usabilla.sdk.ubform.UsabillaFormCallback
import com.usabilla.sdk.ubform.UsabillaReadyCallback
import com.usabilla.sdk.ubform.sdk.form.FormClient
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UsabillaManager(
    private val context: Context,
    private val temptation: Temptation,
) : FeedbackService {
    /**
     * Set only by initialize, and true once the SDK's ready callback has fired.
     */
    private var initialized = false

    override fun getTemptationTrackingId(): String? = temptation.getTemptationTrackingId()

    override fun updateUserProperties(properties: Map<String, Any>) {
        if (!initialized) return
        // Merged with the variables already set. On a duplicate key the existing value is kept,
        // because the right-hand map of + wins.
        Usabilla.customVariables = properties + Usabilla.customVariables
    }

    override fun getAccountId(): String? {
        // Null when the context yields no app component.
        return context.getAppComponent()?.sub2
    }

    override fun isLoggedIn(): Boolean {
        // Treated as logged out when no app component is available.
        return context.getAppComponent()?.isLoggedIn() ?: false
    }

    override fun sendEvent(event: String) {
        if (!initialized) return
        Usabilla.sendEvent(context, event)
    }

    suspend fun initialize() {
        // Awaited before the settings below, so they are applied to an SDK that has reported
        // ready.
        initialized = initializeUsabilla(context)
        Usabilla.apply {
            debugEnabled = false
            defaultNavigationButtonsVisibility = true
            submitTelemetryData = false
        }
        // Sent even though sendEvent would have dropped it before initialisation.
        Usabilla.sendEvent(context, "app_start")
    }

    // Suspends until the SDK reports that it is ready.
    private suspend fun initializeUsabilla(context: Context): Boolean = suspendCoroutine {
        Usabilla.initialize(context, "YOUR_USABILLA_APP_ID", null, object : UsabillaReadyCallback {
            override fun onUsabillaInitialized() {
                it.resume(true)
            }
        })
    }

    fun getFeedbackFlow(formId: String): Flow<UsabillaFeedback> = merge(
        createFormFlow(formId),
        createClosingFormFlow(),
    )

    private fun createFormFlow(formId: String): Flow<UsabillaFeedback> =
        callbackFlow {
            // Checked when the flow is collected, not when it is built, and the exception fails
            // the whole merged flow.
            if (!initialized) {
                throw IllegalAccessException("Usabilla is not initialized")
            }
            Usabilla.loadFeedbackForm(
                formId,
                null,
                null,
                object : UsabillaFormCallback {
                    override fun formLoadFail() {
                        trySend(UsabillaFeedback.UsabillaError(IllegalAccessException("Usabilla form loading error")))
                    }

                    override fun mainButtonTextUpdated(text: String) {
                    }

                    override fun formLoadSuccess(form: FormClient) {
                        trySend(UsabillaFeedback.UsabillaFormLoaded(form.fragment))
                    }
                },
            )

            // Keeps the channel open for the callbacks until the collector cancels. callbackFlow
            // throws if its block returns without this.
            awaitClose { }
        }

    private fun createClosingFormFlow(): Flow<UsabillaFeedback> {
        // Every emission becomes CLOSE_FORM, and the emitted value itself is ignored.
        return Usabilla.sharedFlowClosingForm.map {
            UsabillaFeedback.UsabillaEvent(UsabillaFeedback.FormAction.CLOSE_FORM)
        }
    }

    fun attachFragmentManager(
        fragmentManager: FragmentManager,
    ) {
        Usabilla.updateFragmentManager(fragmentManager)
    }
}
