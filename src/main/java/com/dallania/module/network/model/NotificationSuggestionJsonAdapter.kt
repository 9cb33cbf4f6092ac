/*
 * Maps JSON objects to NotificationSuggestion and back for Moshi. Every constructor parameter is
 * nullable and none has a default, so fromJson needs no bit mask or reflective constructor. Absent
 * keys leave their locals null, and the constructor is called directly. toJson writes the five
 * keys in a fixed order through the same per-type adapters.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationSuggestionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationSuggestion>() {
    /**
     * This order must line up with the branch indices 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "subtitle",
            "tags",
            "followables",
            "id",
        )

    /**
     * Serves title, subtitle and id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "tags",
        )

    /**
     * TagPushTag elements are decoded by whatever adapter Moshi resolves for that type.
     */
    private val nullableListOfTagPushTagAdapter: JsonAdapter<List<TagPushTag>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TagPushTag::class.java,
            ),
            emptySet(),
            "followables",
        )

    override fun fromJson(reader: JsonReader): NotificationSuggestion {
        var title: String? = null
        var subtitle: String? = null
        var tags: List<String>? = null
        var followables: List<TagPushTag>? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; a JSON null stores null, the same as an
            // absent key.
            when (reader.selectName(options)) {
                0 ->
                    title = nullableStringAdapter.fromJson(reader)

                1 ->
                    subtitle = nullableStringAdapter.fromJson(reader)

                2 ->
                    tags = nullableListOfNullableStringAdapter.fromJson(reader)

                3 ->
                    followables = nullableListOfTagPushTagAdapter.fromJson(reader)

                4 ->
                    id = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"x","extra":1} yields title "x" with the other four properties null,
        // and the "extra" pair is skipped.
        return NotificationSuggestion(
            title = title,
            subtitle = subtitle,
            tags = tags,
            followables = followables,
            id = id,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NotificationSuggestion?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even for null properties; the writer's serializeNulls setting decides
        // whether those pairs are emitted.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("tags")
        nullableListOfNullableStringAdapter.toJson(writer, value_.tags)
        writer.name("followables")
        nullableListOfTagPushTagAdapter.toJson(writer, value_.followables)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * 44 matches the length of "GeneratedJsonAdapter(NotificationSuggestion)".
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("NotificationSuggestion")
            append(')')
        }
}
