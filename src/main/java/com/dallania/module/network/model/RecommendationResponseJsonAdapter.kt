/*
 * Maps RecommendationResponse to and from JSON through Moshi, handing the crossPromotion list to a
 * parameterized List<CrossPromotionBasic> adapter. fromJson skips unknown keys and clears bit 0 of
 * a mask when crossPromotion is seen. The direct constructor is used only in that case. Otherwise
 * a cached reflective call to the synthetic defaults constructor supplies the declared default.
 * toJson rejects null input and writes the single key.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class RecommendationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "crossPromotion"
    )

    /**
     * The adapter is nullable, so a JSON null list is accepted instead of throwing.
     */
    private val nullableListOfCrossPromotionBasicAdapter: JsonAdapter<List<CrossPromotionBasic>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CrossPromotionBasic::class.java),
            emptySet(), "crossPromotion")

    @Volatile
    private var constructorRef: Constructor<RecommendationResponse>? = null

    /**
     * 44 is the exact length: 21 prefix characters, 22 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RecommendationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendationResponse? {
        var crossPromotion: List<CrossPromotionBasic>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    crossPromotion = nullableListOfCrossPromotionBasicAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // An explicit null counts as present: {"crossPromotion": null} gives 0xfffffffe and a null
        // property, while {} keeps -1, so the reflective call applies the default list.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RecommendationResponse(
                crossPromotion = crossPromotion
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            RecommendationResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val result = localConstructor.newInstance(crossPromotion, mask0, /* DefaultConstructorMarker */ null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("crossPromotion")
        nullableListOfCrossPromotionBasicAdapter.toJson(writer, value_.crossPromotion)
        writer.endObject()
    }
}
