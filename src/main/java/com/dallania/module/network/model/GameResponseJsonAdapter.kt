/*
 * Converts GameResponse to and from a JSON object with the single key game, whose value goes
 * through the nullable Game adapter from Moshi; other keys are skipped on read.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("game")

    private val nullableGameAdapter: JsonAdapter<Game?> = moshi.adapter(Game::class.java,
            emptySet(), "game")

    override fun fromJson(reader: JsonReader): GameResponse {
        var game: Game? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated game key keeps the last value; a missing key leaves game null, which
                // matches the property's default, so no presence mask is needed.
                0 -> game = nullableGameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameResponse(
                game = game
        )
    }

    override fun toJson(writer: JsonWriter, value: GameResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game")
        nullableGameAdapter.toJson(writer, value.game)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameResponse)"
}
