/*
 * Moshi adapter between JSON objects and ShopListTeaser, mapping the JSON key "items" to the
 * _items property. fromJson reads title, button and items, and records in a bit mask only the two
 * parameters that have declared defaults. When both appear it calls the constructor directly.
 * Otherwise it passes the mask to Kotlin's synthetic defaults constructor, found once by
 * reflection and cached. toJson always writes all three keys.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ShopListButton
import com.zenvafen.core.model.data.ShopListItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ShopListTeaserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopListTeaser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "button", "items")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableShopListButtonAdapter: JsonAdapter<ShopListButton?> =
      moshi.adapter(ShopListButton::class.java, emptySet(), "button")

  private val nullableListOfShopListItemAdapter: JsonAdapter<List<ShopListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShopListItem::class.java), emptySet(),
      "_items")

  @Volatile
  private var constructorRef: Constructor<ShopListTeaser>? = null

  override fun fromJson(reader: JsonReader): ShopListTeaser {
    var title: String? = null
    var button: ShopListButton? = null
    var rawItems: List<ShopListItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Title has no declared default, so it stays outside the mask and is simply null when
        // absent.
        0 -> title = nullableStringAdapter.fromJson(reader)

        1 -> {
          button = nullableShopListButtonAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          // An explicit "items": null clears bit 2 and stores null; the items property then falls
          // back to an empty list.
          rawItems = nullableListOfShopListItemAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared. Bit 0 stays set, but the defaults constructor ignores it
    // because title has no default. Without "items" the mask is -3, and _items becomes listOf().
    if (mask0 == -7) {
      return ShopListTeaser(
          title = title,
          button = button,
          _items = rawItems
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = ShopListTeaser::class.java.getDeclaredConstructor(String::class.java,
            ShopListButton::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          title,
          button,
          rawItems,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShopListTeaser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("button")
    nullableShopListButtonAdapter.toJson(writer, value.button)
    writer.name("items")
    // Writes _items rather than items, so a null list goes out as null, not as an empty array.
    nullableListOfShopListItemAdapter.toJson(writer, value._items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ShopListTeaser").append(')')
  }
}
