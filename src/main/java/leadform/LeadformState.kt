/*
 * Keeps every entry as its own Compose state, created on first request, so a view recomposes only
 * for the field it reads. Texts and checkboxes live in separate maps, the page and sheet flag in
 * single states. formData and reset work across all of them; in formData, a checkbox wins over a
 * text field with the same name.
 */
package leadform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * What the user has entered in a native ad's lead form, by field name, with the page shown and
 * whether the form's bottom sheet is open. The views read it as Compose state.
 */
class LeadformState {
    private val fields = mutableMapOf<String, MutableState<String>>()
    private val checkboxes = mutableMapOf<String, MutableState<Boolean>>()
    private val contentIndex = mutableIntStateOf(0)
    private val showBottomSheet = mutableStateOf(false)

    /** The page of the form on screen. */
    val stage: State<Int> get() = contentIndex

    /**
     * Asking for a field creates an empty entry, so formData lists it as empty text even if it was
     * never edited.
     */
    fun stateFor(fieldName: String): State<String> = fields.getOrPut(fieldName) { mutableStateOf("") }

    fun updateField(fieldName: String, value: String) {
        fields.getOrPut(fieldName) { mutableStateOf("") }.value = value
    }

    /** The checkbox starts as [default] the first time its field is asked for. */
    fun getCheckboxState(fieldName: String, default: Boolean): State<Boolean> =
        checkboxes.getOrPut(fieldName) { mutableStateOf(default) }

    /**
     * Creates the entry if needed, then sets it, so a checkbox updated before it is read never
     * takes its default.
     */
    fun updateCheckbox(fieldName: String, checked: Boolean) {
        checkboxes.getOrPut(fieldName) { mutableStateOf(checked) }.value = checked
    }

    fun contentIndexState(): State<Int> = contentIndex

    fun goToPage(index: Int) {
        contentIndex.intValue = index
    }

    /**
     * Handed out mutable, so whoever holds it can open and close the sheet directly.
     */
    fun showBottomSheetState(): MutableState<Boolean> = showBottomSheet

    /** The entered texts and checkbox values, by field name. */
    fun formData(): Map<String, Any> =
        fields.mapValues { it.value.value } + checkboxes.mapValues { it.value.value }

    /** Empties the form, back on its first page, with the sheet closed. */
    fun reset() {
        // Clearing drops the state objects handed out before; views that still hold them keep
        // their old values until they ask again.
        fields.clear()
        checkboxes.clear()
        contentIndex.intValue = 0
        showBottomSheet.value = false
    }
}
