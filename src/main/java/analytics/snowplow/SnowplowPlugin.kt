/*
 * Adapts three optional Snowplow plugin configurations to the EventPlugin interface. The entities
 * configuration feeds getEntitiesFor and globalEntities, and the filter configuration feeds
 * shouldTrack and filters. The after-track configuration feeds onTracked and errors. Each closure
 * receives only the InspectableEvent; the state argument is ignored. The state transformation,
 * event processing, context and metadata hooks return null or an empty list.
 */
package analytics.snowplow

import com.snowplowanalytics.snowplow.configuration.PluginAfterTrackConfiguration
import com.snowplowanalytics.snowplow.configuration.PluginEntitiesConfiguration
import com.snowplowanalytics.snowplow.configuration.PluginFilterConfiguration
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent
import java.util.Collections

class SnowplowPlugin(
    override val identifier: String,
    private val entitiesConfiguration: PluginEntitiesConfiguration?,
    private val afterTrackConfiguration: PluginAfterTrackConfiguration?,
    private val filterConfiguration: PluginFilterConfiguration?
) : EventPlugin {

    override val schemas: List<String>
        get() = emptyList()

    override val contextSchemas: List<String>
        get() = emptyList()

    /**
     * With a filter configuration this is its schemas, or ["*"] when those are null; without one
     * it is an empty list.
     */
    override val filters: List<String>
        get() = filterConfiguration?.let { it.schemas ?: Collections.singletonList("*") } ?: emptyList()

    override fun transformEvent(
        event: Event,
        state: EventContext?
    ): EventContext?  = null

    override fun processEvent(event: Event): List<SelfDescribingJson>?  = null

    override fun getEntitiesFor(
        event: InspectableEvent,
        state: EventContext?
    ): List<SelfDescribingJson> =
        entitiesConfiguration?.closure?.apply(event) ?: emptyList()

    /**
     * Returns null, not false, when there is no filter configuration or no closure.
     */
    override fun shouldTrack(
        event: InspectableEvent,
        state: EventContext?
    ): Boolean? {
        val filterClosure = filterConfiguration?.closure
        return filterClosure?.apply(event)
    }

    override fun getContext(
        event: InspectableEvent,
        state: EventContext?
    ): MutableMap<String, Any>?  = null

    /**
     * Same fallback as filters, taken from the entities configuration.
     */
    override val globalEntities: List<String>
        get() =
            entitiesConfiguration?.let { it.schemas ?: Collections.singletonList("*") } ?: emptyList()

    override val metadata: List<SelfDescribingJson>
        get() = emptyList()

    override val errors: List<String>
        get() = afterTrackConfiguration?.let { it.schemas ?: Collections.singletonList("*") } ?: emptyList()

    /**
     * Does nothing when there is no after-track configuration or no closure.
     */
    override fun onTracked(event: InspectableEvent) {
        afterTrackConfiguration?.closure?.accept(event)
    }
}
