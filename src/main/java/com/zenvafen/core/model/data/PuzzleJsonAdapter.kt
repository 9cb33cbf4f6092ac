/*
 * Reads and writes Puzzle objects as JSON objects with eight optional keys through Moshi. fromJson
 * matches each key by its position in options, decodes it with the shared Int or String adapter,
 * and clears that key's bit in a presence mask. When every key appeared, it calls the primary
 * constructor; otherwise it calls Puzzle's synthetic default-argument constructor through
 * reflection, cached across calls. toJson writes all eight keys in the same order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PuzzleJsonAdapter(moshi: Moshi) : JsonAdapter<Puzzle>() {
    /**
     * The index of each name here is the selectName result that picks a when branch below and
     * decides which mask bit is cleared, so a reorder must be matched in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "genre", "link",
            "title", "type", "subtitle", "poster_image", "thumbnail_image")

    /**
     * The boxed Integer type lets this adapter carry JSON null for id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "genre")

    /**
     * Caches the reflective constructor lookup; two threads racing here at most both look it up
     * and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Puzzle>? = null

    override fun fromJson(reader: JsonReader): Puzzle? {
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        var id: Int? = null
        var genre: String? = null
        var link: String? = null
        var title: String? = null
        var type: String? = null
        var subtitle: String? = null
        var posterImage: String? = null
        var thumbnailImage: String? = null
        // A key that appears with JSON null still clears its bit, so it yields null rather than
        // the default; a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    genre = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    posterImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    thumbnailImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 means the low eight bits are all cleared, so every key was seen; a body with only
        // id and title leaves mask0 at -10, with bits 1, 2, 4, 5, 6 and 7 still set.
        if (mask0 == -256) {
            return Puzzle(
                    id = id,
                    genre = genre,
                    link = link,
                    title = title,
                    type = type,
                    subtitle = subtitle,
                    posterImage = posterImage,
                    thumbnailImage = thumbnailImage)
        }
        // Missing properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<Puzzle> = this.constructorRef
                ?: Puzzle::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with Puzzle's
        // declared defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(id, genre, link, title, type, subtitle, posterImage,
                thumbnailImage, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Puzzle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer,value.id)
        writer.name("genre")
        nullableStringAdapter.toJson(writer,value.genre)
        writer.name("link")
        nullableStringAdapter.toJson(writer,value.link)
        writer.name("title")
        nullableStringAdapter.toJson(writer,value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer,value.type)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer,value.subtitle)
        writer.name("poster_image")
        nullableStringAdapter.toJson(writer,value.posterImage)
        writer.name("thumbnail_image")
        nullableStringAdapter.toJson(writer,value.thumbnailImage)
        writer.endObject()
    }

    /**
     * The capacity 28 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Puzzle").append(')')
    }
}
