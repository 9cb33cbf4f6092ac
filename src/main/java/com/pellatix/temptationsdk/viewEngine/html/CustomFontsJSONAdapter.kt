package com.pellatix.temptationsdk.viewEngine.html

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class CustomFontsJSONAdapter {
    @ToJson
    private fun toJson(writer: JsonWriter, map: MutableMap<String, MutableList<String>>) {
        writer.beginObject()
        for ((key, urls) in map) {
            writer.name(key)
            writer.beginArray()
            for (url in urls) {
                // Each URL gets its own single-key object rather than a bare string.
                writer.beginObject()
                writer.name("url")
                writer.value(url)
                writer.endObject()
            }
            writer.endArray()
        }
        writer.endObject()
    }
}
