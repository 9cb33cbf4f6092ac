/*
 * Turns audio UI interactions, including bookmark add and remove, into Audio.Ui events for the
 * tracking dispatcher. Constructing a tracker registers a default-params supplier that reports
 * whether the device is tablet-sized. Bookmark calls map the origin to a screen origin, build the
 * event with AudioUiInteractionBookmarkFactory and pass it to track, which drops null parameters
 * before dispatching.
 */
package nl.garnolin.mcdpg.amalia.tracking.audio

import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionAmaliaAudioOrigin
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionBookmarkFactory
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.DefaultAudioUiInteractionParams
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.DefaultAudioUiInteractionProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

public class AmaliaAudioUiTracker(
    private val dispatcher: AmaliaTrackingDispatcher,
    private val hardwareInfo: HardwareInfo,
) {
    /**
     * Passes a lambda, so hardwareInfo.isTabletSize is read whenever the provider calls it, not
     * once at construction.
     */
    init {
        DefaultAudioUiInteractionProvider.setDefaultParams {
            DefaultAudioUiInteractionParams(isTablet = hardwareInfo.isTabletSize)
        }
    }

    /**
     * The when covers every enum constant, so a new origin breaks compilation here until it is
     * mapped.
     */
    private fun toSceneName(origin: MCDPGAudioBookmarkTrackingOrigin): AudioUiInteractionAmaliaAudioOrigin = when (origin) {
        MCDPGAudioBookmarkTrackingOrigin.Embed -> AudioUiInteractionAmaliaAudioOrigin.PODCAST_PLAYER
        MCDPGAudioBookmarkTrackingOrigin.PodcastDestination -> AudioUiInteractionAmaliaAudioOrigin.PODCAST_DESTINATION
    }

    /**
     * Null-valued parameters are dropped to fit the non-null map, e.g. {id=a, page=null} becomes
     * {id=a}.
     */
    public fun track(event: AudioUiInteractionGenCodeTrackingEvent) {
        dispatcher.dispatch(
            MCDPGTrackingEvent.create(
                name = event.name,
                parameters = event.params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
                type = MCDPGTrackingEvent.Type.Audio.Ui,
            ),
        )
    }

    public fun trackBookmarkAdd(
        contentId: String,
        origin: MCDPGAudioBookmarkTrackingOrigin,
    ): Unit = track(
        AudioUiInteractionBookmarkFactory.createAddEvent(
            contentId = contentId,
            screenName = toSceneName(origin),
        ),
    )

    public fun trackBookmarkRemove(
        contentId: String,
        origin: MCDPGAudioBookmarkTrackingOrigin,
    ): Unit = track(
        AudioUiInteractionBookmarkFactory.createRemoveEvent(
            contentId = contentId,
            screenName = toSceneName(origin),
        ),
    )
}
