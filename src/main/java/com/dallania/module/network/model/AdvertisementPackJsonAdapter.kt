/*
 * Reads and writes AdvertisementPack as a JSON object with a single "ads" list, using a list
 * adapter from Moshi for the ADTeaser elements. A bit mask tells an absent "ads" apart from an
 * explicit null, so that only the absent case takes the class's default.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdvertisementPackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdvertisementPack>() {
    @Volatile
    private var constructorRef: Constructor<AdvertisementPack>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("ads")

    private val nullableListOfADTeaserAdapter: JsonAdapter<List<ADTeaser>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ADTeaser::class.java), emptySet(),
            "_ads")

    override fun fromJson(reader: JsonReader): AdvertisementPack {
        var _ads: List<ADTeaser>? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _ads = nullableListOfADTeaserAdapter.fromJson(reader)
                    // Clearing bit 0 records that "ads" was present, even when its value was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"ads":null} comes here with _ads null, while {} keeps the mask at -1 and
        // goes below, where _ads becomes the declared default emptyList(); ads is empty in both
        // cases.
        if (mask0 == 0xfffffffe.toInt()) {
            return AdvertisementPack(
                _ads = _ads
            )
        }
        // Missing values fall back to the defaults of the synthetic constructor.
        val localConstructor: Constructor<AdvertisementPack> = this.constructorRef
            ?: AdvertisementPack::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Bit 0 is still set, which tells the constructor to replace the null argument with its
        // default.
        return localConstructor.newInstance(_ads, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AdvertisementPack?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        // Writes the raw _ads, not ads, so a null list is written as null and not as an empty
        // list.
        nullableListOfADTeaserAdapter.toJson(writer, value_._ads)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdvertisementPack").append(')')
    }
}
