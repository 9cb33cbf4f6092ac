/*
 * Converts AuthorInfo to and from a JSON object with the keys id, variant and author. Only variant
 * is required: an explicit null fails inside the loop and a missing key fails after endObject. id
 * and author accept null or absence and then end up null. Unknown keys are skipped, and toJson
 * writes all three keys in a fixed order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Author
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AuthorInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "variant", "author")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "variant")
    private val nullableAuthorAdapter: JsonAdapter<Author?> =
            moshi.adapter<Author?>(Author::class.java, emptySet(), "author")

    override fun toString(): String {
        // 32 characters: 21 for the prefix, 10 for the class name and 1 for the parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("AuthorInfo").append(')') }
}

        override fun fromJson(reader: JsonReader): AuthorInfo {
            var id: String? = null
            var variant: String? = null
            var author: Author? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // There is no null check here: both an absent key and JSON null leave id null.
                    0 -> id = nullableStringAdapter.fromJson(reader)
                    1 -> {
                        variant = stringAdapter.fromJson(reader)
                        if (variant == null) {
                            throw Util.unexpectedNull("variant", "variant", reader)
                        }
                    }
                    // A nested author object goes to Moshi's Author adapter, and null is passed
                    // through.
                    2 -> author = nullableAuthorAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            if (variant == null) {
                throw Util.missingProperty("variant", "variant", reader)
            }
            // The check above smart-casts variant to String, so the constructor always gets a
            // non-null value.
            return AuthorInfo(
                    id = id,
                    variant = variant,
                    author = author
            )
        }

        override fun toJson(writer: JsonWriter, value: AuthorInfo?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
}
            writer.beginObject()
            writer.name("id")
            // A null id or author is handed to its nullable adapter rather than skipped.
            nullableStringAdapter.toJson(writer, value.id)
            writer.name("variant")
            stringAdapter.toJson(writer, value.variant)
            writer.name("author")
            nullableAuthorAdapter.toJson(writer, value.author)
            writer.endObject()
        }
    }
