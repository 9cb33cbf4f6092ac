/*
 * Holds a countdown widget's title and two millisecond values, and reports itself as a
 * CountdownTimer component.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class KijkCountdownResponse(
    val title: String,
    val offsetMs: Long,
    val timestampMs: Long,
) : KijkWidgetComponent() {
    override val componentName = KijkComponent.ComponentName.CountdownTimer
}
