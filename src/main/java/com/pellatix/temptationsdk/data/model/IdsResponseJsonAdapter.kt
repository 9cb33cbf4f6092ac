/*
 * Converts an IdsResponse to and from a JSON object whose single required key is ids, holding an
 * array of strings. fromJson skips any other key and throws if ids is absent or null. toJson
 * writes only the ids key.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class IdsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(
            Types.arrayOf(String::class.java), emptySet(),
            "ids"
        )

    /**
     * 33 is the exact length: 21 prefix characters, 11 for IdsResponse and 1 parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("IdsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): IdsResponse {
        var ids: Array<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"ids":["a","b"],"x":1} the result holds a and b and x is skipped;
                // {"ids":null} throws unexpectedNull.
                0 -> ids = arrayOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdsResponse(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    /**
     * A null IdsResponse throws; wrap with nullSafe() when values may be null.
     */
    override fun toJson(writer: JsonWriter, value: IdsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("ids")
            arrayOfStringAdapter.toJson(writer, value.ids)
            writer.endObject()
        }
    }
}
