/*
 * Converts HtmlEmbedDataTeaser to and from JSON with Moshi, covering seven nullable properties:
 * five strings, an Int and a list of TrackingEvents. fromJson walks the object key by key and
 * matches each name against options. It hands each value to the adapter for that property type,
 * then builds the teaser from what it collected. toJson writes the same seven keys in a fixed
 * order. The delegate adapters are resolved once from Moshi at construction and reused on every
 * call.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.TrackingEvents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HtmlEmbedDataTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<HtmlEmbedDataTeaser>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColorLightMode",
            "backgroundColorDarkMode", "htmlLightMode", "htmlDarkMode", "baseUrl", "initialHeight",
            "trackingEvents")

    /**
     * One adapter serves all five string properties; the name passed is just the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "backgroundColorLightMode")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "initialHeight")

    private val nullableListOfTrackingEventsAdapter: JsonAdapter<List<TrackingEvents>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TrackingEvents::class.java), emptySet(),
                    "trackingEvents")

    /**
     * Keys absent from the JSON leave their property null, since none has a default here; if a key
     * appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): HtmlEmbedDataTeaser {
        var backgroundColorLightMode: String? = null
        var backgroundColorDarkMode: String? = null
        var htmlLightMode: String? = null
        var htmlDarkMode: String? = null
        var baseUrl: String? = null
        var initialHeight: Int? = null
        var trackingEvents: List<TrackingEvents>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their whole value, nested
                    // objects or arrays included, so unknown keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> backgroundColorLightMode = nullableStringAdapter.fromJson(reader)
                1 -> backgroundColorDarkMode = nullableStringAdapter.fromJson(reader)
                2 -> htmlLightMode = nullableStringAdapter.fromJson(reader)
                3 -> htmlDarkMode = nullableStringAdapter.fromJson(reader)
                4 -> baseUrl = nullableStringAdapter.fromJson(reader)
                5 -> initialHeight = nullableIntAdapter.fromJson(reader)
                6 -> trackingEvents = nullableListOfTrackingEventsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HtmlEmbedDataTeaser(
                backgroundColorLightMode = backgroundColorLightMode,
                backgroundColorDarkMode = backgroundColorDarkMode,
                htmlLightMode = htmlLightMode,
                htmlDarkMode = htmlDarkMode,
                baseUrl = baseUrl,
                initialHeight = initialHeight,
                trackingEvents = trackingEvents
        )
    }

    override fun toJson(writer: JsonWriter, value: HtmlEmbedDataTeaser?) {
        // Null is refused outright; callers that must write null need the nullSafe() wrapper the
        // message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether such nulls appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("backgroundColorLightMode")
        nullableStringAdapter.toJson(writer, value.backgroundColorLightMode)
        writer.name("backgroundColorDarkMode")
        nullableStringAdapter.toJson(writer, value.backgroundColorDarkMode)
        writer.name("htmlLightMode")
        nullableStringAdapter.toJson(writer, value.htmlLightMode)
        writer.name("htmlDarkMode")
        nullableStringAdapter.toJson(writer, value.htmlDarkMode)
        writer.name("baseUrl")
        nullableStringAdapter.toJson(writer, value.baseUrl)
        writer.name("initialHeight")
        nullableIntAdapter.toJson(writer, value.initialHeight)
        writer.name("trackingEvents")
        nullableListOfTrackingEventsAdapter.toJson(writer, value.trackingEvents)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("HtmlEmbedDataTeaser").append(')')
    }
}
