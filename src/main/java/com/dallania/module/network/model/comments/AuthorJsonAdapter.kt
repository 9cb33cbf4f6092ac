/*
 * Converts between JSON objects and Author values for Moshi. fromJson reads the one known key and
 * skips all others, recording in a bit mask which parameters arrived, while toJson always writes
 * the username key.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Author>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "username")

  /**
   * Caches the defaults constructor found by reflection; if two threads make their first call at
   * once, each may look it up, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<Author>? = null

  override fun fromJson(reader: JsonReader): Author {
    var username: String? = null
    // Every bit starts set. Clearing bit 0 marks username as read, so an object without that key
    // leaves mask at -1.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          username = nullableStringAdapter.fromJson(reader)
          mask = mask and (1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask equal to ~1 means the parameter was supplied, so the plain constructor runs;
    // otherwise the synthetic constructor takes mask and uses the Kotlin default for each set bit.
    return if (mask == (1).inv()) {
      Author(
          username = username
      )
    } else {
      val localConstructor = constructorRef ?: Author::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      localConstructor.newInstance(
          username,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Author?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    nullableStringAdapter.toJson(writer, value.username)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact length of GeneratedJsonAdapter(Author).
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Author").append(')') }
}
