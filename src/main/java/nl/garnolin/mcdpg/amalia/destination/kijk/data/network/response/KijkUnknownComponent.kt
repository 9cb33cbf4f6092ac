/*
 * Placeholder component whose (de)serialization goes through KijkUnknownComponentSerializer; every
 * instance reports the shared Unknown component name from its companion.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer.KijkUnknownComponentSerializer

@Serializable(with = KijkUnknownComponentSerializer::class)
internal class KijkUnknownComponent : KijkComponent() {
    /**
     * Reads the companion constant, so all instances return the same name without storing it.
     */
    override val componentName: ComponentName
        get() = componentNameValue

    companion object {
        val componentNameValue = ComponentName.Unknown
    }
}
