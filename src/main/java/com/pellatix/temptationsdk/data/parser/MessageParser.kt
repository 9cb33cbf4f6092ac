/*
 * Converts JSON text into an Action or a string-keyed analytics map with Moshi, and writes such a
 * map back out as JSON. Each parser instance builds its adapters once and reuses them on every
 * call.
 */
package com.pellatix.temptationsdk.data.parser

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class MessageParser {
    private val moshi = Moshi.Builder().build()
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java)
    private val analyticsAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * Returns null when the input is the JSON literal null. Malformed JSON makes Moshi throw
     * instead of returning null.
     */
    fun parseAction(input: String): Action? {
        return actionAdapter.fromJson(input)
    }

    fun parseAnalytics(input: String): Map<String, Any>? {
        return analyticsAdapter.fromJson(input)
    }
    fun parseToAnalytics(input: Map<String, Any>?): String {
        return analyticsAdapter.toJson(input)
    }
}
