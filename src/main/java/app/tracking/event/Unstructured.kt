/*
 * Wraps unstructured-event parameters. It separates the custom data from the bookkeeping keys and
 * reads the schema, falling back to the configured tracking-error schema.
 */
package app.tracking.event

import app.device.getStringOrDefaultChecked
import be.pellatix.tracking.config.TrackingConfig

data class Unstructured(
    override val parameters: Map<String, Any>,
    val config: TrackingConfig.Snowplow,
) : TrackingPayload() {

    /**
     * Removes every "Context" key, since contextValues exposes those, plus schema and method. For
     * example, {schema, method, userContext, id} leaves only id.
     */
    val filteredParameters: Map<String, Any> =
        parameters.filterKeys { it.contains("Context").not() }
            .filterKeys { it !in listOf("schema", "method") }

    val schemaError: String

    init {
        schemaError = parameters.getStringOrDefaultChecked("schema", config.schema.trackingError)
    }

    companion object
}
