/*
 * Holds one kotlinx Json instance set up to decode banner conditions and conditional configs
 * polymorphically, picking each subtype by its "provider" key. Callers can parse config text into
 * a tree with parseConfig and decode parts of it later with decodeFromElement, or decode text
 * directly with decodeFromString; all three share the same settings.
 */
package app.config.json

import be.pellatix.advertising.banner.model.Condition
import be.pellatix.advertising.banner.model.ConditionalConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * The default Json is built once per parser; passing another Json replaces every setting below,
 * including the polymorphic registrations.
 */
internal class ConditionalConfigParser(private val json: Json = Json { configureJson() }) {
    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T {
        return json.decodeFromString(deserializer, string)
    }

    fun <T> decodeFromElement(deserializer: DeserializationStrategy<T>, jsonElement: JsonElement): T {
        return json.decodeFromJsonElement(deserializer, jsonElement)
    }

    // Only checks syntax, so malformed text fails here while a type mismatch fails only when that
    // part of the tree is decoded.
    fun parseConfig(staticConfig: String): JsonElement {
        return json.parseToJsonElement(staticConfig)
    }
}

private fun JsonBuilder.configureJson() {
    // Undeclared keys are skipped instead of raising an error, and lenient mode accepts unquoted
    // keys and string values.
    ignoreUnknownKeys = true
    isLenient = true
    // Each polymorphic object must carry a "provider" field whose value is the serial name of a
    // registered subclass.
    classDiscriminator = "provider"
    serializersModule =
        SerializersModule {
            polymorphic(Condition::class) {
                subclass(Condition.Equals::class, Condition.Equals.serializer())
                subclass(Condition.NotEquals::class, Condition.NotEquals.serializer())
                subclass(Condition.Contains::class, Condition.Contains.serializer())
                subclass(Condition.DoesNotContain::class, Condition.DoesNotContain.serializer())
                subclass(Condition.LessThan::class, Condition.LessThan.serializer())
                subclass(Condition.LessThanOrEqual::class, Condition.LessThanOrEqual.serializer())
                subclass(Condition.GreaterThan::class, Condition.GreaterThan.serializer())
                subclass(Condition.GreaterThanOrEqual::class, Condition.GreaterThanOrEqual.serializer())
                subclass(Condition.RegularExpression::class, Condition.RegularExpression.serializer())
                subclass(Condition.StartsWith::class, Condition.StartsWith.serializer())
                subclass(Condition.EndsWith::class, Condition.EndsWith.serializer())
                subclass(Condition.Before::class, Condition.Before.serializer())
                subclass(Condition.After::class, Condition.After.serializer())
                subclass(Condition.VersionLessThan::class, Condition.VersionLessThan.serializer())
                subclass(Condition.VersionLessThanOrEqual::class, Condition.VersionLessThanOrEqual.serializer())
                subclass(Condition.VersionGreaterThan::class, Condition.VersionGreaterThan.serializer())
                subclass(Condition.VersionGreaterThanOrEqual::class, Condition.VersionGreaterThanOrEqual.serializer())
                // Unknown providers are decoded as an equality condition.
                defaultDeserializer { Condition.Equals.serializer() }
            }
            // This hierarchy has no default deserializer, so a provider matching none of its four
            // subclasses makes decoding throw.
            polymorphic(ConditionalConfig::class) {
                subclass(ConditionalConfig.ArrayChange::class, ConditionalConfig.ArrayChange.serializer())
                subclass(ConditionalConfig.Deletion::class, ConditionalConfig.Deletion.serializer())
                subclass(ConditionalConfig.New::class, ConditionalConfig.New.serializer())
                subclass(ConditionalConfig.Edit::class, ConditionalConfig.Edit.serializer())
            }
        }
}
