/*
 * Reads and writes VideoTeaserAction as a JSON object through Moshi. fromJson records which of the
 * four keys appeared in a bit mask. If all four appeared, it calls the constructor directly.
 * Otherwise it calls Kotlin's defaults constructor through reflection, so absent properties get
 * their declared defaults. That reflective constructor is looked up on first need and cached in
 * constructorRef.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VideoTeaserActionJsonAdapter(moshi: Moshi) : JsonAdapter<VideoTeaserAction>() {
  /**
   * Volatile, so a constructor cached by one thread is visible to others; if two threads race, the
   * lookup only runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<VideoTeaserAction>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "textColor",
      "text", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "backgroundColor")

  public override fun fromJson(reader: JsonReader): VideoTeaserAction {
    var backgroundColor: String? = null
    var textColor: String? = null
    var text: String? = null
    var url: String? = null
    // Bit i stays set while the i-th option key is unseen, and -1 starts with every bit set.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          backgroundColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          textColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only text and url are read, bits 2 and 3 are cleared, giving 0xfffffff3, so the
    // reflective path runs and backgroundColor and textColor take their defaults. An explicit JSON
    // null still clears its bit, so null is passed as a value and not replaced by a default.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      VideoTeaserAction(backgroundColor = backgroundColor, textColor = textColor, text = text, url =
          url)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          VideoTeaserAction::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells Kotlin's defaults constructor which arguments to replace with defaults, and
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(backgroundColor, textColor, text, url, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: VideoTeaserAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value.backgroundColor)
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value.textColor)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VideoTeaserAction").append(')') }
}
