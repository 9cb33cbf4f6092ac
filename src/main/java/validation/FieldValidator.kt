/*
 * Walks a lead form's model tree, checking inputs by required flag and regex and checkboxes by
 * required flag, and stores failures in a snapshot state map keyed by validation id. Composables
 * that read errors recompose when the map changes.
 */
package validation

import androidx.compose.runtime.snapshots.SnapshotStateMap
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import leadform.LeadformState

/**
 * Checks a lead form's inputs and checkboxes against their validation models and keeps the
 * messages of the failed checks by validation id; the views show an error border for an id with
 * messages.
 */
class FieldValidator {
    private val errors = SnapshotStateMap<String, List<String>>()

    /**
     * Returns the live map itself, not a copy.
     */
    fun errors(): Map<String, List<String>> = errors

    /**
     * Validates every input and checkbox among [models] (and their nested views) against what
     * [state] holds; returns true when none fails.
     */
    fun validate(models: List<NativeAdModel>, state: LeadformState): Boolean {
        // Clearing first drops every earlier message, including any set through fail, so a
        // corrected field loses its error.
        errors.clear()
        models.forEach { check(it, state) }
        return errors.isEmpty()
    }

    fun reset() = errors.clear()

    /** Shows [message] under validation id [id], as for a check that failed. */
    fun fail(id: String, message: String) {
        errors[id] = listOf(message)
    }

    private fun check(model: NativeAdModel, state: LeadformState) {
        when (model) {
            is NativeAdModel.LeadformInput -> model.validation?.let { v ->
                val value = state.stateFor(model.fieldName).value
                val messages = buildList {
                    // Only one check applies: a blank required value gets the required message. A
                    // non-empty value gets the validation message if the regex does not match it
                    // whole, so \d{4} rejects "12345". A whitespace-only value that is not
                    // required still goes to the regex.
                    if (v.required && value.isBlank()) add(v.messageRequired.orEmpty())
                    else if (value.isNotEmpty() && v.regex?.let { Regex(it).matches(value) } == false) {
                        add(v.messageValidation.orEmpty())
                    }
                }
                // A later model with the same validation id replaces this entry instead of adding
                // to it.
                if (messages.isNotEmpty()) errors[v.id] = messages
            }
            is NativeAdModel.LeadformCheckbox -> model.validation?.let { v ->
                if (v.required && !state.getCheckboxState(model.fieldName, model.default).value) {
                    errors[v.id] = listOf(v.messageRequired.orEmpty())
                }
            }
            is NativeAdModel.Leadform -> model.nativeAdModels.forEach { check(it, state) }
            is NativeAdModel.Box -> model.nativeAdModels.forEach { check(it, state) }
            is NativeAdModel.Row -> model.nativeAdModels.forEach { check(it, state) }
            is NativeAdModel.Column -> model.nativeAdModels.forEach { check(it, state) }
            else -> Unit
        }
    }
}
