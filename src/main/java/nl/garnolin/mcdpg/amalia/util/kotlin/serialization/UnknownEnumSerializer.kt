/*
 * Writes enum constants as strings using their @SerialName or constant name, and reads any string
 * it does not recognise as a fallback constant instead of failing. Two maps built once at
 * construction hold the name lookups in both directions, so the constructor's values array fixes
 * which names are known.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Prevent deserialization errors for enum values not known by version of the client.
 */
open class UnknownEnumSerializer<T : Enum<T>>(values: Array<T>, private val defaultValue: T) : KSerializer<T> {
    /**
     * Names the descriptor after the enum's simple class name; an empty values array makes first()
     * throw.
     */
    override val descriptor = PrimitiveSerialDescriptor(
        values.first().javaClass.kotlin.simpleName!!,
        PrimitiveKind.STRING
    )
    private val lookup: Map<T, String> = values.associateWith { getSerialName(it) }
    /**
     * If two constants share a serial name, associateBy keeps the last one.
     */
    private val revLookup: Map<String, T> = values.associateBy { getSerialName(it) }

    @OptIn(ExperimentalSerializationApi::class)
    private fun getSerialName(enumValue: Enum<T>): String {
        // Looks up the static field named after the constant; without @SerialName the constant
        // name is used, e.g. RED stays "RED".
        return enumValue.javaClass.getField(enumValue.name)
            .getAnnotation(SerialName::class.java)?.value ?: enumValue.name
    }

    /**
     * Any string missing from revLookup, such as "PURPLE", decodes to defaultValue.
     */
    override fun deserialize(decoder: Decoder): T = revLookup[decoder.decodeString()] ?: defaultValue

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(lookup.getValue(value))
    }
}
