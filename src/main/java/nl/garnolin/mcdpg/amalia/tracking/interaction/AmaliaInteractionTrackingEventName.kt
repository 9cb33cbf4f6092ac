package nl.garnolin.mcdpg.amalia.tracking.interaction

/**
 * AmaliaInteractionTrackingEventName.
 *
 * @property eventName name of the event
 */
@JvmInline
public value class AmaliaInteractionTrackingEventName(public val eventName: String)
