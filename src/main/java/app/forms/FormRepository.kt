/*
 * Form structures are kept as strings keyed by form id; saving reports an Int through a flow.
 */
package app.forms

import kotlinx.coroutines.flow.Flow

/** Stores form structures by form id. */
interface FormRepository {
    fun saveForm(formId: String, formStructure: String): Flow<Int>

    fun loadForm(formId: String): Flow<String>
}
