/*
 * Wraps structured-event parameters. Category, action, label, property and value are read from
 * "set"-prefixed keys, each with its own default from the Snowplow config.
 */
package app.tracking.event

import app.device.getDouble
import app.device.getStringOrDefault
import app.device.getStringOrDefaultChecked
import be.pellatix.tracking.config.TrackingConfig

data class Structured(
    override val parameters: Map<String, Any>,
    val config: TrackingConfig.Snowplow,
) : TrackingPayload() {

    val category: String
    val action: String
    val label: String?
    val property: String?
    val value: Double?
    val gigyaIds: Map<String, Any>

    init {
        // Category and action use the checked helper and are non-null. Label and property use
        // getStringOrDefault and may be null.
        category = parameters.getStringOrDefaultChecked("setCategory", config.defaultValues.eventCategory)
        action = parameters.getStringOrDefaultChecked("setAction", config.defaultValues.eventAction)
        label = parameters.getStringOrDefault("setLabel", config.defaultValues.eventLabel)
        property = parameters.getStringOrDefault("setProperty", config.defaultValues.eventProperty)
        value = parameters.getDouble("setValue", config.defaultValues.eventValue)
        // Keeps only the entry whose key is exactly gigyaId, so this map holds zero or one entry.
        gigyaIds = parameters.filterKeys { it == "gigyaId" }
    }

    companion object
}
