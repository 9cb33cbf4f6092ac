/*
 * Converts ResolveResponseError to and from a JSON object through Moshi. The field adapters are
 * looked up once, at construction, and reused on every call. fromJson streams the object's keys
 * against a fixed option list and collects each value into a nullable local. It builds the result
 * only after endObject. toJson writes both fields back in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ResolveResponseErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResolveResponseError>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is statusCode and 1 is
     * message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
                                                             "statusCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                                                                       "message")

    override fun fromJson(reader: JsonReader): ResolveResponseError {
        var statusCode: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for either field throws at once. A repeated key simply
            // overwrites the earlier value, and unrecognised keys come back as -1 and are skipped
            // along with their value.
            when (reader.selectName(options)) {
                0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode",
                    "statusCode",
                    reader
                )
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws here instead of getting a default, so both keys are
        // required.
        return ResolveResponseError(statusCode ?: throw Util.missingProperty("statusCode",
                                                                                  "statusCode",
                                                                                  reader),
                                    message ?: throw Util.missingProperty("message", "message",
                                                                                   reader))
    }

    override fun toJson(writer: JsonWriter, value_: ResolveResponseError?) {
        value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * The capacity of 42 is the exact length of the result: 21 characters of prefix, 20 for the
     * class name and one for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(").append("ResolveResponseError").append(')') }
}
