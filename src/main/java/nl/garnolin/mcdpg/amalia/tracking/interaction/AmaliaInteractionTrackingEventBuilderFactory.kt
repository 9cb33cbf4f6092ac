package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Factory for [AmaliaInteractionTrackingEventBuilder]s for Interaction tracking.
 *
 * @property hardwareInfo Properties of the hardware.
 * @constructor Create a new instance
 */
public class AmaliaInteractionTrackingEventBuilderFactory(
    private val hardwareInfo: HardwareInfo
) {
    /**
     * Create new [AmaliaInteractionTrackingEventBuilder].
     *
     * Sets default tracking parameters.
     *
     * @param origin The origin of the tracking events.
     * @param name The name of the event
     * @param screenName The screen name for the tracking parameter.
     * @param scene The scene for the tracking parameter.
     * @return The event builder
     */
    public fun create(
        origin: AmaliaTrackingEventOrigin,
        name: AmaliaInteractionTrackingEventName,
        screenName: String? = null,
        scene: String = AmaliaInteractionTrackingEvent.Default.Value.SCENE_DEFAULT
    ): AmaliaInteractionTrackingEventBuilder {
        // Whether the device counts as a tablet is read once here, when the builder is created,
        // not again when build() is called.
        return AmaliaInteractionTrackingEventBuilder(
            name = name
        ).withDefaultParameters(
            origin = origin,
            screenName = screenName,
            isTablet = hardwareInfo.isTabletSize,
            scene = scene
        )
    }
}
