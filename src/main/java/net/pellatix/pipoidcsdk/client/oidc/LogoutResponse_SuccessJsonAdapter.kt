/*
 * Reads and writes the field-less LogoutResponse.Success with Moshi: reading accepts any JSON
 * object and discards every member, and writing emits an empty object.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LogoutResponse_SuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogoutResponse.Success>() {
    /**
     * The option table is empty, so selectName returns -1 for every name and all members go
     * through the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(${"LogoutResponse.Success"})"

    override fun fromJson(reader: JsonReader): LogoutResponse.Success {
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A new instance comes back whatever the object held, for example {"status":"ok"} yields
        // Success().
        return LogoutResponse.Success()
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LogoutResponse.Success?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.endObject()
    }
}
