/*
 * KSerializer for KijkUnknownComponent that ignores the incoming JSON when decoding. When
 * encoding, it writes an object with one field, the fixed componentNameValue.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkUnknownComponent

/**
 * Custom serializer for [KijkUnknownComponent].
 * Deserialization ignores the underlying json and just creates an empty [KijkUnknownComponent];
 * serialization writes only the component name.
 */
internal object KijkUnknownComponentSerializer : KSerializer<KijkUnknownComponent> {
    /**
     * Declares one string element at index 0; serialize writes that index.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(KijkUnknownComponent::class.java.name) {
            element("componentName", PrimitiveSerialDescriptor("componentName", PrimitiveKind.STRING))
        }

    /**
     * Reads nothing from the decoder, so every field of the source JSON is dropped. Each call
     * returns a fresh default instance.
     */
    override fun deserialize(decoder: Decoder): KijkUnknownComponent = KijkUnknownComponent()

    override fun serialize(
        encoder: Encoder,
        value: KijkUnknownComponent,
    ) {
        encoder.beginStructure(descriptor).apply {
            // Index 0 is the componentName element from the descriptor. ComponentName's own
            // serializer encodes the value, so the output uses the enum's serial form.
            encodeSerializableElement(
                descriptor,
                0,
                KijkComponent.ComponentName.serializer(),
                KijkUnknownComponent.componentNameValue,
            )
            // Closes the structure opened by beginStructure; the two calls must stay paired.
            endStructure(descriptor)
        }
    }
}
