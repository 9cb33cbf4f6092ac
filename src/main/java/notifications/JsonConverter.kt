/*
 * Converts an org.json object tree into plain Kotlin collections. Every nested JSONObject becomes
 * a HashMap and every JSONArray an ArrayList, by mutual recursion of the two private helpers, so
 * callers get maps and lists only.
 */
package notifications

import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {

    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any?> {
        // The JSON null sentinel yields an empty map instead of being walked.
        return if (json === JSONObject.NULL) HashMap() else jsonObjectToMap(json)
    }
    private fun jsonArrayToList(array: JSONArray): List<Any> {
        val result = ArrayList<Any>()

        for (i in 0 until array.length()) {
            var value = array.get(i)

            // Nested JSON null values are neither arrays nor objects, so they pass through
            // unchanged.
            if(value is JSONArray) value = jsonArrayToList(value)
            else if(value is JSONObject) value = jsonObjectToMap(value)

            result.add(value)
        }

        return result
    }

    private fun jsonObjectToMap(obj: JSONObject): Map<String, Any> {
        val result = HashMap<String, Any>()

        obj.keys().forEach {
            var value = obj.get(it)
            if(value is JSONArray) value = jsonArrayToList(value)
            else if(value is JSONObject) value = jsonObjectToMap(value)

            result[it] = value
        }

        return result
    }

}
