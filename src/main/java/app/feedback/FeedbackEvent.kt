/*
 * Converts a feedback event between a JSON string and an object: parse reads the keys v, type,
 * subtype, done and data, and toJson writes those same five keys back. The note is neither read
 * nor written.
 */
package app.feedback

import org.json.JSONObject

class FeedbackEvent(
    private val version: Int,
    private val type: String = "app_feedback",
    private val subtype: String = "form",
    private val done: Boolean = true,
    private val data: JSONObject,
    note: String? = null
) {
    var note: String? = note
        private set

    companion object Parser {

        /**
         * Every key is required. The org.json getters throw JSONException when a key is missing or
         * has the wrong type, so the constructor defaults never apply here.
         */
        fun parse(jsonString: String): FeedbackEvent {
            val jsonObject = JSONObject(jsonString)

            val version = jsonObject.getInt("v")
            val type = jsonObject.getString("type")
            val subtype = jsonObject.getString("subtype")
            val done = jsonObject.getBoolean("done")
            val data = jsonObject.getJSONObject("data")

            return FeedbackEvent(version, type, subtype, done, data)
        }

    }

    fun toJson(): String {
        val jsonObject = JSONObject()
        jsonObject.put("data", data)
        jsonObject.put("subtype", subtype)
        jsonObject.put("type", type)
        jsonObject.put("done", done)
        jsonObject.put("v", version)

        return jsonObject.toString()
    }
}
