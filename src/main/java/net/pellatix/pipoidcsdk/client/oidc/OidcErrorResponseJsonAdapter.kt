/*
 * Reads and writes an OIDC error object with exactly two string members, "error_description" and
 * "error". Reading walks the object once, ignores unknown keys and checks both values only at the
 * end, so key order in the JSON does not matter.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OidcErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OidcErrorResponse>() {
    /**
     * Index order matters: selectName returns 0 for error_description and 1 for error, matching
     * the when branches below, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_description", "error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString() = "GeneratedJsonAdapter(OidcErrorResponse)"

    override fun fromJson(reader: JsonReader): OidcErrorResponse {
        reader.beginObject()
        var description: String? = null
        var error: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in an
                    // error body do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once; a repeated key simply overwrites the
                // earlier value.
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "error_description", reader)
                1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
            }
        }
        reader.endObject()
        // Both keys are required: {"error":"x"} reads fine but then throws missingProperty for
        // description.
        return OidcErrorResponse(
            description = description ?: throw Util.missingProperty("description", "error_description", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OidcErrorResponse?) {
        if (value == null) {
            // Only non-null values are written, with error_description first and error second.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error_description")
        stringAdapter.toJson(writer, value.description)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
