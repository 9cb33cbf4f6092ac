/*
 * Sealed set of host events, with VideoLoaded as an object case.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host

public sealed interface VideoHostEvent {
    public data object VideoLoaded : VideoHostEvent
}
