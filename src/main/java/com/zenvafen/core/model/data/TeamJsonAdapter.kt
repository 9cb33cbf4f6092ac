/*
 * Converts Team to and from JSON with Moshi. Reading walks the object once and matches each key
 * against a fixed name list. It hands each value to a string, boolean or goal-list adapter built
 * from the supplied Moshi. Unknown keys are skipped, and missing ones stay null. Writing emits the
 * six fields in the same order the reader expects.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TeamJsonAdapter(moshi: Moshi) : JsonAdapter<Team>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 5
     * depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "fullName",
            "logo",
            "lastScored",
            "victoriousInTiebreak",
            "goals",
        )

    /**
     * One string adapter serves name, fullName and logo; the last argument only labels the field
     * in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null rather than
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lastScored")

    /**
     * Built as List<Goal>, so Moshi's Goal adapter decodes each element.
     */
    private val nullableListOfGoalAdapter: JsonAdapter<List<Goal>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Goal::class.java
            ), emptySet(), "goals"
        )

    override fun fromJson(reader: JsonReader): Team {
        // Every local starts null, so any key absent from the JSON leaves its field null in the
        // result.
        var name: String? = null
        var fullName: String? = null
        var logo: String? = null
        var lastScored: Boolean? = null
        var victoriousInTiebreak: Boolean? = null
        var goals: List<Goal>? = null
        reader.beginObject()

        // A key that appears twice is not rejected: its later value overwrites the earlier one, so
        // two "name" entries keep the second.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 marks a key outside options; both its name and its value must be consumed
                    // to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    lastScored = nullableBooleanAdapter.fromJson(reader)

                }

                4 -> {
                    victoriousInTiebreak = nullableBooleanAdapter.fromJson(reader)
                }

                5 -> {
                    goals = nullableListOfGoalAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return Team(
            name,
            fullName, logo, lastScored, victoriousInTiebreak, goals
        )
    }

    override fun toJson(writer: JsonWriter, value_: Team?) {
        if (value_ == null) {
            throw java.lang.NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            // Each field goes through the same adapter that reads it back.
            writer.beginObject()
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("fullName")
            nullableStringAdapter.toJson(writer, value_.fullName)
            writer.name("logo")
            nullableStringAdapter.toJson(writer, value_.logo)
            writer.name("lastScored")
            nullableBooleanAdapter.toJson(writer, value_.lastScored)
            writer.name("victoriousInTiebreak")
            nullableBooleanAdapter.toJson(writer, value_.victoriousInTiebreak)
            writer.name("goals")
            nullableListOfGoalAdapter.toJson(writer, value_.goals)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 26 is the builder's starting capacity, which fits "GeneratedJsonAdapter(Team)" exactly:
        // 21 + 4 + 1 characters.
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Team").append(')').toString()
    }
}
