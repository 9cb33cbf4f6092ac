/*
 * Reports whether a JSONObject has no keys by checking that its key count is zero.
 */
package app.device

import org.json.JSONObject

fun JSONObject.isEmpty(): Boolean = this.length() == 0
