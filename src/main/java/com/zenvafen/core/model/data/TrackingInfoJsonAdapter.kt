/*
 * Maps JSON objects with "list", "brandSource" and "reco_id" keys to TrackingInfo and back.
 * fromJson collects each recognised key into a local, skips unknown keys and leaves absent keys
 * null before building the object. toJson writes all three keys in that fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "brandSource", "reco_id")

    /**
     * One String adapter serves all three fields; the "list" label only names the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "list")

    override fun fromJson(reader: JsonReader): TrackingInfo {
        var list: String? = null
        var brandSource: String? = null
        var reco_id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list = nullableStringAdapter.fromJson(reader)
                1 -> brandSource = nullableStringAdapter.fromJson(reader)
                // Index 2 is the third entry of options, so reordering that list would misroute
                // values; a repeated key overwrites the earlier one.
                2 -> reco_id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackingInfo(
            list = list,
            brandSource = brandSource,
            reco_id = reco_id
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null fields appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("list")
        nullableStringAdapter.toJson(writer, value_.list)
        writer.name("brandSource")
        nullableStringAdapter.toJson(writer, value_.brandSource)
        writer.name("reco_id")
        nullableStringAdapter.toJson(writer, value_.reco_id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrackingInfo)"
}
