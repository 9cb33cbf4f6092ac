/*
 * Reads and writes ResolveResponse as a JSON object with Moshi. The constructor resolves one
 * delegate adapter per field type from the given Moshi instance, including a parameterized
 * List<PayWall> adapter. The Tracking, PayWall and TemplatesResponseRaw adapters must therefore be
 * obtainable from that instance. fromJson gathers the five fields in any key order and requires
 * all of them, while toJson emits them in declaration order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ResolveResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResolveResponse>() {

    /**
     * Positions in this list are the indices that selectName returns and that the when in fromJson
     * switches on. Reordering either side alone would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reducedContent", "tracking", "payWalls",
                                                                    "rawResponse", "auth")

    /**
     * The last argument of each lookup is a field name that Moshi uses in its error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
                                                                         "reducedContent")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java, emptySet(),
                                                                       "tracking")

    /**
     * List<PayWall> cannot be expressed as a plain Class, so the generic type is built with
     * Types.newParameterizedType for the lookup.
     */
    private val listOfPayWallAdapter: JsonAdapter<List<PayWall>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PayWall::class.java), emptySet(), "payWalls")

    private val templatesResponseRawAdapter: JsonAdapter<TemplatesResponseRaw> =
        moshi.adapter(TemplatesResponseRaw::class.java, emptySet(), "rawResponse")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                                                                       "auth")

    override fun fromJson(reader: JsonReader): ResolveResponse {
        var reducedContent: Boolean? = null
        var tracking: Tracking? = null
        var payWalls: List<PayWall>? = null
        var rawResponse: TemplatesResponseRaw? = null
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options. For input
            // {"auth":"x","reducedContent":true} it returns 4 and then 0, so the order of keys in
            // the JSON does not matter.
            when (reader.selectName(options)) {
                // A present key whose value is JSON null fails immediately, with an error that
                // names the field and the reader's path.
                0 -> reducedContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reducedContent",
                    "reducedContent",
                    reader)
                1 -> tracking = trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking",
                                                                                                       "tracking",
                                                                                                       reader)
                2 -> payWalls = listOfPayWallAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payWalls",
                    "payWalls",
                    reader)
                3 -> rawResponse = templatesResponseRawAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rawResponse", "rawResponse", reader)
                4 -> auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth",
                                                                                                     "auth", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the five keys is missing from the object, this throws. There are no defaults,
        // not even for the boolean.
        return ResolveResponse(
            reducedContent = reducedContent ?: throw Util.missingProperty("reducedContent",
                                                                               "reducedContent", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            payWalls = payWalls ?: throw Util.missingProperty("payWalls", "payWalls", reader),
            rawResponse = rawResponse ?: throw Util.missingProperty("rawResponse", "rawResponse",
                                                                         reader),
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResolveResponse?) {
        value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The output always carries all five keys in this fixed order. Nested values are written
        // through the same delegate adapters that are used for reading.
        writer.beginObject()
        writer.name("reducedContent")
        booleanAdapter.toJson(writer, value_.reducedContent)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("payWalls")
        listOfPayWallAdapter.toJson(writer, value_.payWalls)
        writer.name("rawResponse")
        templatesResponseRawAdapter.toJson(writer, value_.rawResponse)
        writer.name("auth")
        stringAdapter.toJson(writer, value_.auth)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the result: 21 for the prefix, 15 for ResolveResponse and 1 for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("ResolveResponse").append(')') }
}
