package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Json adapter that maps the Position enum from and to its name.
 */
class PositionJsonAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader): Position {
        // Reads the value as a plain string and resolves it by name, so a non-string token fails
        // here.
        return Position.fromName(jsonReader.nextString())
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Position) {
        // Writes the enum constant's name, which fromJson reads back through fromName.
        writer.value(value.name)
    }
}
