/*
 * Converts ShopListItem to and from a JSON object with the keys title, price, oldPrice, detailUrl
 * and picture. The four strings share one nullable String adapter, and picture uses a nullable
 * Picture adapter obtained from the same Moshi instance. No field has a default, so fromJson calls
 * the constructor directly and any absent key gives null. toJson writes all five keys in a fixed
 * order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ShopListItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShopListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "price",
      "oldPrice", "detailUrl", "picture")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * The nested picture object is parsed by whatever adapter Moshi resolves for Picture; this class
   * only delegates to it.
   */
  private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
      emptySet(), "picture")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ShopListItem").append(')') }

  override fun fromJson(reader: JsonReader): ShopListItem {
    var title: String? = null
    var price: String? = null
    var oldPrice: String? = null
    var detailUrl: String? = null
    var picture: Picture? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so the branch numbers follow that list;
      // unknown keys return -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> price = nullableStringAdapter.fromJson(reader)
        2 -> oldPrice = nullableStringAdapter.fromJson(reader)
        3 -> detailUrl = nullableStringAdapter.fromJson(reader)
        4 -> picture = nullablePictureAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopListItem(
        title = title,
        price = price,
        oldPrice = oldPrice,
        detailUrl = detailUrl,
        picture = picture
    )
  }

  /**
   * A null item throws, while null fields are passed on to the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: ShopListItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("oldPrice")
    nullableStringAdapter.toJson(writer, value.oldPrice)
    writer.name("detailUrl")
    nullableStringAdapter.toJson(writer, value.detailUrl)
    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value.picture)
    writer.endObject()
  }
}
