/*
 * Maps Goal to and from JSON through three Moshi adapters: a nullable string for playerName, a
 * boxed Boolean for ownGoal and a List<String> for minutes. Parsing accepts the keys in any order,
 * leaves missing ones null and skips unknown keys. Writing emits all three names every time.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Goal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playerName", "ownGoal",
        "minutes")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "playerName")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(),
        "ownGoal")

    /**
     * Types.newParameterizedType builds the List<String> type at runtime, since List::class.java
     * alone carries no element type, so Moshi resolves an adapter that reads a JSON array of
     * strings such as ["12","45"].
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "minutes")


    /**
     * 26 is the length of GeneratedJsonAdapter(Goal): 21 + 4 + 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Goal").append(')')
    }
    override fun fromJson(reader: JsonReader): Goal {
        var playerName: String? = null
        var ownGoal: Boolean? = null
        var minutes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playerName = stringAdapter.fromJson(reader)
                1 -> ownGoal = booleanAdapter.fromJson(reader)
                2 -> minutes = listOfStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return Goal(playerName, ownGoal, minutes)
    }

    override fun toJson(writer: JsonWriter, value: Goal?) {
        // A null Goal is rejected outright instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playerName")
        stringAdapter.toJson(writer, value.playerName)
        writer.name("ownGoal")
        booleanAdapter.toJson(writer, value.ownGoal)
        writer.name("minutes")
        listOfStringAdapter.toJson(writer, value.minutes)
        writer.endObject()
    }
}
