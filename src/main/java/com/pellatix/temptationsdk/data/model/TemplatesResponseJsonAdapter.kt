/*
 * Converts TemplatesResponse to and from JSON with Moshi. It mirrors the ResolveResponse adapter,
 * but with a reduced flag and an array of Template in place of a paywall list. Delegate adapters
 * are fetched once, when the adapter is built. fromJson accepts the four keys in any order, skips
 * unknown ones and requires every key to be present and non-null. toJson writes the keys back in
 * declaration order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TemplatesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplatesResponse>() {

    /**
     * Indices 0 to 3 here correspond to the four when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reduced", "tracking", "templates",
                                                                    "auth")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
                                                                         "reduced")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java, emptySet(),
                                                                       "tracking")

    /**
     * Types.arrayOf builds the Template[] type for the lookup. Template is a sealed abstract
     * class, so the adapter Moshi supplies for it decides which concrete subtype each element
     * becomes.
     */
    private val arrayOfTemplateAdapter: JsonAdapter<Array<Template>> =
        moshi.adapter(Types.arrayOf(Template::class.java), emptySet(), "templates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                                                                       "auth")

    override fun fromJson(reader: JsonReader): TemplatesResponse {
        var reduced: Boolean? = null
        var tracking: Tracking? = null
        var templates: Array<Template>? = null
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch just reassigns its local. If "reduced" appears twice, as in
                // {"reduced":true,...,"reduced":false}, the later value wins.
                0 -> reduced = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reduced",
                                                                                                      "reduced",
                                                                                                      reader)
                1 -> tracking = trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking",
                                                                                                       "tracking",
                                                                                                       reader)
                // An empty JSON array is accepted and yields an empty Array; only null or a
                // missing key is rejected.
                2 -> templates = arrayOfTemplateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templates",
                                                                                                         "templates",
                                                                                                         reader)
                3 -> auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth",
                                                                                                     "auth", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject. A malformed or truncated object therefore
        // throws before any TemplatesResponse exists.
        return TemplatesResponse(
            reduced = reduced ?: throw Util.missingProperty("reduced", "reduced", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            templates = templates ?: throw Util.missingProperty("templates", "templates", reader),
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TemplatesResponse?) {
        value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reduced")
        booleanAdapter.toJson(writer, value_.reduced)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("templates")
        arrayOfTemplateAdapter.toJson(writer, value_.templates)
        writer.name("auth")
        stringAdapter.toJson(writer, value_.auth)
        writer.endObject()
    }

    /**
     * 39 equals the length of the result: 21 for the prefix, 17 for TemplatesResponse and 1 for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("TemplatesResponse").append(')') }
}
