/*
 * Converts VideoTeaserData to and from a JSON object with Moshi, reading seven keys through three
 * delegate adapters built once from the Moshi instance. fromJson records in a bitmask which keys
 * appeared. When all seven did, it calls the primary constructor. Otherwise it calls Kotlin's
 * default-arguments constructor, which it finds by reflection and caches in constructorRef. toJson
 * writes all seven keys in the same order as options.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.VideoTeaserAction
import com.zenvafen.core.model.data.VideoTeaserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class VideoTeaserDataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoTeaserData>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson must
   * follow this order. The key "action" fills the property videoTeaserAction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iconKey",
      "backgroundImage", "title", "subtitle", "action", "items", "episodes")

  /**
   * This one String adapter serves iconKey, backgroundImage, title and subtitle.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconKey")

  private val nullableVideoTeaserActionAdapter: JsonAdapter<VideoTeaserAction?> =
      moshi.adapter(VideoTeaserAction::class.java, emptySet(), "videoTeaserAction")

  private val nullableListOfVideoTeaserItemAdapter: JsonAdapter<List<VideoTeaserItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoTeaserItem::class.java),
      emptySet(), "items")

  /**
   * Holds the cached reflective constructor. If two threads make a first call at the same time,
   * both may look it up, and either result works the same.
   */
  @Volatile
  private var constructorRef: Constructor<VideoTeaserData>? = null

  override fun fromJson(reader: JsonReader): VideoTeaserData {
    // Each cleared bit marks a property present in the JSON; absent ones get their defaults
    // through the synthetic default-arguments constructor.
    var mask0 = -1
    var iconKey: String? = null
    var backgroundImage: String? = null
    var title: String? = null
    var subtitle: String? = null
    var action: VideoTeaserAction? = null
    var items: List<VideoTeaserItem>? = null
    var episodes: List<VideoTeaserItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iconKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          backgroundImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          action = nullableVideoTeaserActionAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          items = nullableListOfVideoTeaserItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          episodes = nullableListOfVideoTeaserItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with its low seven bits cleared, so every key was present and no defaults are
    // needed. If only title was missing, bit 0x4 stays set, mask0 is -124 and the reflective path
    // runs. An explicit JSON null still clears its bit, so that property gets null rather than its
    // default.
    if (mask0 == -128) {
      return VideoTeaserData(iconKey, backgroundImage, title, subtitle, action, items, episodes)
    }
    // The parameter list mirrors the seven properties plus the Int mask and the marker type that
    // Kotlin adds to default-arguments constructors. Changing a property's type or order in
    // VideoTeaserData requires changing this list too.
    val localConstructor: Constructor<VideoTeaserData> = this.constructorRef
        ?: VideoTeaserData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            VideoTeaserAction::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing null fills the marker parameter, and mask0 tells the constructor which
    // arguments to replace with defaults.
    return localConstructor.newInstance(iconKey, backgroundImage, title, subtitle, action, items,
        episodes, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: VideoTeaserData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconKey")
    nullableStringAdapter.toJson(writer, value.iconKey)
    writer.name("backgroundImage")
    nullableStringAdapter.toJson(writer, value.backgroundImage)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("action")
    nullableVideoTeaserActionAdapter.toJson(writer, value.videoTeaserAction)
    writer.name("items")
    nullableListOfVideoTeaserItemAdapter.toJson(writer, value.items)
    writer.name("episodes")
    nullableListOfVideoTeaserItemAdapter.toJson(writer, value.episodes)
    writer.endObject()
  }

  /**
   * Capacity 37 is the 21-character prefix, 15 characters for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VideoTeaserData").append(')') }
}
