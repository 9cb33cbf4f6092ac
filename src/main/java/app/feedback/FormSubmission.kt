/*
 * Builds the JSON object for a form submission from six optional fields. In org.json, putting a
 * null value removes the key, so any field left null is absent from the result instead of being
 * written as null.
 */
package app.feedback

import org.json.JSONObject

class FormSubmission(
    private val appId: String? = null,
    private val formVersion: Int? = null,
    private val data: JSONObject? = null,
    private val metadata: JSONObject? = null,
    private val complete: Boolean? = null,
    private val context: JSONObject? = null
) {
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("app_id", appId)
        jsonObject.put("form_version", formVersion)
        jsonObject.put("data", data)
        jsonObject.put("metadata", metadata)
        jsonObject.put("complete", complete)
        jsonObject.put("context", context)
        return jsonObject
    }
}
