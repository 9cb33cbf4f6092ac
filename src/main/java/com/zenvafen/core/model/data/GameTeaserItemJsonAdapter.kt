/*
 * Converts GameTeaserItem to and from JSON with Moshi, handing each of its eight fields to one of
 * three adapters: strings, nested Team objects and boxed booleans. All three are resolved from the
 * Moshi instance once at construction and reused on every call. fromJson fills nullable locals in
 * whatever order keys arrive, skipping unknown ones, then builds the item. toJson writes the keys
 * in options order and passes home and visitor to the Team adapter, so nested objects are written
 * through it.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameTeaserItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameTeaserItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "detailUrl",
        "timestamp", "score", "home", "visitor", "ongoing", "tiebreaker")


    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    /**
     * Shared by home and visitor, since both fields hold Team values.
     */
    private val teamAdapter: JsonAdapter<Team?> = moshi.adapter(
        Team::class.java, emptySet(), "home"
    )
    /**
     * javaObjectType yields java.lang.Boolean rather than the primitive boolean, so the adapter's
     * type admits null for ongoing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "ongoing"
    )


    /**
     * 36 is the length of GeneratedJsonAdapter(GameTeaserItem): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GameTeaserItem").append(')')
    }

    override fun fromJson(reader: JsonReader): GameTeaserItem {
        var id: String? = null
        var detailUrl: String? = null
        var timestamp: String? = null
        var score: String? = null
        var home: Team? = null
        var visitor: Team? = null
        var ongoing: Boolean? = null
        var tiebreaker: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 7 follow the options list; for example, a tiebreaker key yields 7. A
            // duplicated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> detailUrl = stringAdapter.fromJson(reader)
                2 -> timestamp = stringAdapter.fromJson(reader)
                3 -> score = stringAdapter.fromJson(reader)
                4 -> home = teamAdapter.fromJson(reader)
                5 -> visitor = teamAdapter.fromJson(reader)
                6 -> ongoing = booleanAdapter.fromJson(reader)
                7 -> tiebreaker = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return GameTeaserItem(
            id,
            detailUrl,
            timestamp,
            score,
            home,
            visitor,
            ongoing,
            tiebreaker
        )
    }

    override fun toJson(writer: JsonWriter, value: GameTeaserItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("detailUrl")
        stringAdapter.toJson(writer, value.detailUrl)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("score")
        stringAdapter.toJson(writer, value.score)
        writer.name("home")
        teamAdapter.toJson(writer, value.home)
        writer.name("visitor")
        teamAdapter.toJson(writer, value.visitor)
        writer.name("ongoing")
        booleanAdapter.toJson(writer, value.ongoing)
        writer.name("tiebreaker")
        stringAdapter.toJson(writer, value.tiebreaker)
        writer.endObject()
    }
}
