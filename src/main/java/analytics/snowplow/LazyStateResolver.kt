package analytics.snowplow

import com.snowplowanalytics.snowplow.event.Event

class LazyStateResolver(
    event: Event,
    parent: LazyStateResolver?,
    stateMachine: EventPlugin
) {

    private var event: Event? = event

    private var resolvedState: EventContext? = null

    private var parent: LazyStateResolver? = parent

    private var stateMachine: EventPlugin? = stateMachine

    @Synchronized
    fun resolve(): EventContext? {
        // The state is computed once; the references are released afterwards.
        if (resolvedState == null && stateMachine != null) {
            // The parent state resolves first, recursively up the chain.
            val parentState = parent?.resolve()
            resolvedState = event?.let { event -> stateMachine?.nextState(event, parentState) }
            event = null
            parent = null
            // Clearing stateMachine stops recomputation even when nextState returned null, so
            // a null result stays null.
            stateMachine = null
        }
        return resolvedState
    }
}
