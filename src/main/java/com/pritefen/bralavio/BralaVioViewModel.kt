/*
 * Holds the news-report form. Each field is a mutable state flow that the UI reads and writes
 * directly, alongside a media list and a submit state. requestSubmit only validates and moves to a
 * confirm state. submit validates again and, when the form is valid, copies the fields into a
 * request and collects the repository's flow in viewModelScope. BralaVioStateCollector writes the
 * final result back through getSubmitStateFlow, and resetSubmitState returns the state to idle.
 */
package com.pritefen.bralavio

import android.util.Patterns
import app.analytics2.Analytics2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.LoginSessionManager
import app.bralavio.ActionCallback
import app.bralavio.NewsReportRequest
import app.bralavio.ReportRepository
import com.pritefen.dynamicconfig.DynamicConfigUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BralaVioViewModel(private val authenticationService: LoginSessionManager) : ViewModel() {

    private val descriptionState = MutableStateFlow("")
    /**
     * These are prefilled from the login session, and a null name or email starts as an empty
     * string.
     */
    private val nameState = MutableStateFlow(authenticationService.getName() ?: "")
    private var emailState = MutableStateFlow(authenticationService.getEmail() ?: "")
    private var locationState = MutableStateFlow("")
    private var phoneState = MutableStateFlow("")
    private val mediaItemsState = MutableStateFlow<List<Any>>(emptyList())
    private val submitState = MutableStateFlow<UploadState>(UploadState.IdleState.INSTANCE)

    /**
     * Unlike getSubmitState, this returns the mutable flow, so BralaVioStateCollector in the same
     * module can set the upload result.
     */
    internal fun getSubmitStateFlow() = submitState

    val description: MutableStateFlow<String> get() = descriptionState

    fun getName(): MutableStateFlow<String> {
        return nameState
    }

    fun getSubmitState(): StateFlow<UploadState> {
        return submitState
    }

    fun getRequiredFields(): List<String> {
        // The config value is read fresh on each call and its entries are not trimmed, so "name,
        // email" yields " email", which never matches "email". An empty value splits into one
        // empty entry, so no optional field is required.
        return DynamicConfigUtils.resolve(arrayOf("REPORT_NEWS_REQUIRED_FIELDS"), "")
            .split(",")
    }

    fun getEmail(): MutableStateFlow<String> {
        return emailState
    }

    fun requestSubmit() {
        // This only reaches the confirm step; nothing is uploaded until submit is called.
        if (validateForm() == FieldValidity.VALID) {
            submitState.value = UploadState.ConfirmState.INSTANCE
        } else {
            submitState.value = UploadState.InvalidFieldsErrorState.INSTANCE
        }
    }

    fun resetSubmitState() {
        submitState.value = UploadState.IdleState.INSTANCE
    }

    fun getLocation(): MutableStateFlow<String> {
        return locationState
    }

    fun getPhone(): MutableStateFlow<String> {
        return phoneState
    }

    fun isRequiredField(fieldName: String): Boolean {
        return getRequiredFields().contains(fieldName)
    }

    // region media
    fun getMediaItems(): StateFlow<List<Any>> {
        return mediaItemsState
    }

    fun onAddMediaPressed() {
        trackEvent("report_news_add_media_pressed")
    }

    fun addMedia(
        selectedImagesList: List<@JvmSuppressWildcards Any>,
        newsReportFileManager: ActionCallback
    ) {
        // The callback runs only when the list was empty before this call, even if the new batch
        // is itself empty.
        if (mediaItemsState.value.isEmpty()) {
            newsReportFileManager.onAction()
        }

        // update may rerun its lambda under concurrent writes, so each run builds a fresh list
        // from currentList.
        mediaItemsState.update { currentList ->
            val newList = currentList.toMutableList()
            newList.addAll(selectedImagesList)
            newList
        }
    }

    fun removeMedia(index: Int) {
        mediaItemsState.update { currentList ->
            val newList = currentList.toMutableList()
            // An index outside the current list throws IndexOutOfBoundsException.
            newList.removeAt(index)
            newList
        }
    }
    // endregion

    fun submit(
        newsReportUploader: ReportRepository
    ) {
        val formState = validateForm()
        if (formState == FieldValidity.VALID) {
            submitReport(newsReportUploader)
        } else {
            submitState.value = UploadState.InvalidFieldsErrorState.INSTANCE
        }
    }

    private fun trackEvent(key: String) {
        val trackData = hashMapOf<String, Any?>(
            "description_character_amount" to descriptionState.value.length,
            "media_item_amount" to mediaItemsState.value.size
        )
        Analytics2.sendEvent(key, trackData)
    }

    private fun validateForm(): FieldValidity {
        // Description is only required if media not provided
        if (mediaItemsState.value.isEmpty() && descriptionState.value.isBlank()) {
            return FieldValidity.INVALID
        } else if (isRequiredField("name") && nameState.value.isBlank()) {
            return FieldValidity.INVALID
        } else if ((isRequiredField("email") && emailState.value.isBlank())
            || (!emailState.value.isBlank() && !isValidEmail(emailState.value))
        ) {
            return FieldValidity.INVALID
        } else if (isRequiredField("location") && locationState.value.isBlank()) {
            return FieldValidity.INVALID
        } else if (isRequiredField("phone") && phoneState.value.isBlank()) {
            return FieldValidity.INVALID
        }
        return FieldValidity.VALID
    }

    private fun isValidEmail(emailAddress: String) =
        Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()

    private fun submitReport(newsReportUploader: ReportRepository) {
        trackEvent("report_news_submit_pressed")
        // The state is set before launching, so observers see uploading at once. It stays there
        // until the collector receives success or upload failure.
        submitState.value = UploadState.UploadingState.INSTANCE
        viewModelScope.launch {
            // Field values are read when the coroutine starts, so later edits do not reach this
            // request.
            val filesWrappers = mediaItemsState.value
            val report = NewsReportRequest(
                description = descriptionState.value, name = nameState.value,
                email = emailState.value, phone = phoneState.value, location = locationState.value,
                mediaItems = filesWrappers
            )

            newsReportUploader.observe(report).collect(BralaVioStateCollector(this@BralaVioViewModel))
        }
    }
}
