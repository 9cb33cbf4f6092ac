/*
 * Converts SectionResponse to and from JSON with Moshi's streaming API. The constructor builds one
 * nullable list adapter per field from the supplied Moshi instance. fromJson reads the object in a
 * single pass, sending each recognized key to its adapter and discarding unknown ones. It then
 * builds the response from whatever was found. toJson emits all three keys in a fixed order using
 * the same adapters.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionNavigationItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionResponse>() {
    /**
     * Order matters: selectName returns the index in this list, and the when branches in fromJson
     * rely on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mainContent", "navigations", "trackingEvents")

    private val nullableListOfTeaserBlockAdapter: JsonAdapter<List<TeaserBlock>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TeaserBlock::class.java), emptySet(), "_sectionContent")

    private val nullableListOfSectionNavigationItemAdapter: JsonAdapter<List<SectionNavigationItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SectionNavigationItem::class.java), emptySet(), "_navigation")

    /**
     * Tracking events decode as a list of string-keyed maps with arbitrary values, so their nested
     * content stays untyped.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "_trackingEvents")

    override fun fromJson(reader: JsonReader): SectionResponse {
        reader.beginObject()
        // Keys that never appear leave these null, since SectionResponse has no constructor
        // defaults to fall back on.
        var sectionContent: List<TeaserBlock>? = null
        var navigation: List<SectionNavigationItem>? = null
        var trackingEvents: List<Map<String, Any?>>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sectionContent = nullableListOfTeaserBlockAdapter.fromJson(reader)
                1 -> navigation = nullableListOfSectionNavigationItemAdapter.fromJson(reader)
                2 -> trackingEvents = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key and an explicit null both end up as null here; the OrEmpty properties then
        // turn them into empty lists.
        return SectionResponse(
            _sectionContent = sectionContent,
            _navigation = navigation,
            _trackingEvents = trackingEvents
        )
    }

    override fun toJson(writer: JsonWriter, value: SectionResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mainContent")
        nullableListOfTeaserBlockAdapter.toJson(writer, value._sectionContent)
        writer.name("navigations")
        nullableListOfSectionNavigationItemAdapter.toJson(writer, value._navigation)
        writer.name("trackingEvents")
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value._trackingEvents)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SectionResponse").append(')')
    }
}
