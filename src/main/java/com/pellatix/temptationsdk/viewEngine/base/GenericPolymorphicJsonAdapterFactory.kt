/*
 * The builder collects the key and the label pairs, and build copies them into a fixed map. For
 * the base class, create prepares one adapter per label. Reading finds the label in a peeked copy
 * of the object, then lets that subtype's adapter read the real object from its opening brace.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * A [JsonAdapter.Factory] for a base type whose JSON objects name their subtype under one key: the
 * value of that key ("label") picks the subtype whose adapter reads the whole object. Several
 * labels may map to the same subtype. Writing uses the adapter of the value's own class.
 */
internal class GenericPolymorphicJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val key: String,
    private val subtypes: Map<String, Class<out T>>
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only an unannotated request for exactly the base class is handled, so asking Moshi for a
        // subtype adapter inside create does not come back here.
        if (annotations.isNotEmpty() || Types.getRawType(type) != baseType) return null
        val adapters = subtypes.mapValues { (_, subtype) -> moshi.adapter(subtype) }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val label = reader.peekJson().use { readLabel(it) }
                val adapter = adapters[label]
                    ?: throw JsonDataException("Expected one of ${subtypes.keys} for '$key' but found '$label' at ${reader.path}")
                return adapter.fromJson(reader)
            }

            /**
             * nullSafe writes null itself, so value is not null here; the label is written only if
             * the runtime class's adapter writes it.
             */
            @Suppress("UNCHECKED_CAST")
            override fun toJson(writer: JsonWriter, value: Any?) {
                (moshi.adapter(value!!.javaClass) as JsonAdapter<Any>).toJson(writer, value)
            }
        }.nullSafe()
    }

    private fun readLabel(reader: JsonReader): String {
        reader.beginObject()
        while (reader.hasNext()) {
            // The first occurrence of the key wins; a missing key or a value that is not an object
            // throws JsonDataException, as an unknown label does in fromJson.
            if (reader.nextName() == key) return reader.nextString()
            reader.skipValue()
        }
        throw JsonDataException("Missing '$key' at ${reader.path}")
    }

    class Builder<T>(private val baseType: Class<T>) {
        /**
         * Because key is lateinit, build throws if setKey was not called first.
         */
        private lateinit var key: String
        private val subtypes = LinkedHashMap<String, Class<out T>>()

        fun setKey(key: String) = apply { this.key = key }

        fun map(label: String, subtype: Class<out T>) = apply { subtypes[label] = subtype }

        fun build(): JsonAdapter.Factory = GenericPolymorphicJsonAdapterFactory(baseType, key, subtypes.toMap())
    }
}
