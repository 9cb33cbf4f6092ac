/*
 * Moshi adapter for ImageCarouselTeaser, whose four parameters all have defaults. fromJson reads
 * the known keys and clears one bit of mask0 for each key it sees. If all four keys were seen, it
 * calls the constructor directly. Otherwise it passes the mask to the synthetic defaults
 * constructor, found once by reflection and cached in constructorRef, so absent properties take
 * their declared defaults. toJson writes all four keys in options order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ImageCarouselPictureItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageCarouselTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<ImageCarouselTeaser>() {
    @Volatile
    private var constructorRef: Constructor<ImageCarouselTeaser>? = null

    /**
     * This order sets the indexes selectName returns, and the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageList", "title", "height", "id")

    private val nullableListOfImageCarouselPictureItemAdapter:
            JsonAdapter<List<ImageCarouselPictureItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ImageCarouselPictureItem::class.java), emptySet(), "imageList")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

    override fun fromJson(reader: JsonReader): ImageCarouselTeaser {
        var imageList: List<ImageCarouselPictureItem>? = null
        var title: String? = null
        var height: Int? = null
        var id: String? = null
        reader.beginObject()
        // Bits cleared here mark parameters with defaults that were present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "imageList": null still clears the bit, so the result keeps null
                    // rather than the empty-list default.
                    imageList = nullableListOfImageCarouselPictureItemAdapter.fromJson(reader)
                    // Bit values 1, 2, 4 and 8 match the parameter positions of imageList, title,
                    // height and id.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with the low four bits cleared is -16. For example, JSON holding only title leaves
        // mask0 = -3, so the reflective path runs: imageList becomes an empty list, while height
        // and id become null.
        return if (mask0 == -16) {
            ImageCarouselTeaser(imageList, title, height, id)
        } else {
            // Missing values fall back to the defaults through the synthetic constructor
            val localConstructor: Constructor<ImageCarouselTeaser> =
                    this.constructorRef ?: ImageCarouselTeaser::class.java.getDeclaredConstructor(
                            List::class.java, String::class.java, Int::class.javaObjectType,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets the synthetic constructor
            // apart from the public one.
            localConstructor.newInstance(imageList, title, height, id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ImageCarouselTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageList")
        nullableListOfImageCarouselPictureItemAdapter.toJson(writer, value.imageList)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 41 is the exact result length: 21 prefix characters, 19 for the name and 1 parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ImageCarouselTeaser").append(')')
    }
}
