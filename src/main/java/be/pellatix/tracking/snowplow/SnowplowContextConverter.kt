/*
 * Turns tracking context data into Snowplow form. convertParameters encodes a parameter map as a
 * JSON context string. toSelfDescribingJsons parses the context strings held by a TrackingPayload
 * into SelfDescribingJson entities. Neither throws on bad input: each falls back to an error
 * context built by the shared SnowplowErrorBuilder, so a broken context still reaches the tracker
 * as an error record.
 */
package be.pellatix.tracking.snowplow

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import app.tracking.event.TrackingPayload
import app.device.isEmpty
import app.device.toJsonElement
import kotlinx.serialization.json.Json
import logging.Logger
import org.json.JSONObject

class SnowplowContextConverter(
    private val builder: SnowplowErrorBuilder,
    private val logger: Logger = Logger,
) {
    /**
     * The schema entry becomes the object's schema and every other entry goes into its data, so
     * {schema=s, a=1} encodes as {"schema":"s","data":{"a":1}}.
     */
    fun convertParameters(parameters: Map<String, Any?>): String {
        val dataMap = parameters.filterKeys { it != SCHEMA_KEY }
        val schema = parameters[SCHEMA_KEY] as? String
        val contextObject = try {
            // A missing, non-String or empty schema is thrown here, so it takes the same error
            // path as a failed data conversion.
            if (schema.isNullOrEmpty()) {
                throw IllegalArgumentException("Value for \"$SCHEMA_KEY\" key is empty or null")
            }
            ContextObject(
                schema = schema,
                data = dataMap.toJsonElement(),
            )

        } catch (exception: Exception) {
            logger.error("Error building context object: $exception")
            // The error context keeps the full original parameters, including the schema key.
            val errorResult = builder.buildError(
                errorType = SnowplowErrorBuilder.ErrorType2.ContextConverterError,
                originalData = parameters
            )
            ContextObject(
                schema = errorResult.schema,
                data = errorResult.content.toJsonElement()
            )
        }
        return Json.encodeToString(contextObject)
    }

    fun toSelfDescribingJsons(snowplowEvent: TrackingPayload): List<SelfDescribingJson> {
        return snowplowEvent.contextValues
            .mapNotNull { context ->
                val json = try {
                    val jsonObject = JSONObject(context)
                    val data = jsonObject
                        .optJSONObject("data")
                        ?.takeIf { !it.isEmpty() }
                    // The schema is read after data, so a missing schema throws and produces an
                    // error entity even when data was empty.
                    val schema = jsonObject.getString("schema")
                    data?.let { SelfDescribingJson(schema, it) }
                } catch (exception: Exception) {
                    // Invalid JSON or a missing schema replaces that one context with an error
                    // entity carrying the event's method and parameters.
                    val errorResult = builder.buildError(
                        errorType = SnowplowErrorBuilder.ErrorType2.JsonParsingError,
                        message = snowplowEvent.method,
                        originalData = snowplowEvent.parameters
                    )
                    SelfDescribingJson(
                        errorResult.schema,
                        errorResult.content,
                    )
                }
                json
            }
    }

    private companion object {
        const val SCHEMA_KEY = "schema"
    }
}
