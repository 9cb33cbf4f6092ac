/*
 * Filters ad tracking events against the event keys in an AdEventConfig and hands matching ones to
 * an optional listener through a channel. startForwarding must run first. It stores the config and
 * launches a loop on the computation dispatcher that passes each received event to the listener. A
 * null config or an empty event list cancels the channel instead. track checks the listener, the
 * channel and the stored config, maps the event type to its key, and sends matching events from a
 * new coroutine.
 */
package ads.tracking

import app.ads.AdEventConfig
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AdEventTracker internal constructor(
    private val settings: ((AdTrackingEvent) -> Unit)?,
    private val dispatchers: DispatcherProvider = DispatcherProvider,
    private val scope: CoroutineScope = MainScope()
) {
    /**
     * The default capacity is rendezvous, so each send waits until the forwarding loop takes the
     * event; that is why track sends from a launched coroutine rather than blocking its caller.
     */
    private val channel = Channel<AdTrackingEvent>()
    /**
     * Stays null until startForwarding accepts a config, and track drops every event while it is
     * null.
     */
    private var config: AdEventConfig? = null

    fun startForwarding(adEventConfig: AdEventConfig?) {
        val listener = settings ?: return
        if (adEventConfig == null || adEventConfig.getEvents().isNullOrEmpty()) {
            // Closing the channel makes isClosedForSend true, so every later track call returns at
            // once.
            channel.cancel()
            return
        }

        this.config = adEventConfig
        // Delivers every queued event to the listener as it arrives.
        scope.launch(dispatchers.computation()) {
            for (event in channel) {
                listener(event)
            }
        }
    }

    fun track(advertisingTrackingEvent: AdTrackingEvent) {
        val listener = settings
        if (listener == null || channel.isClosedForSend) return

        val eventsFilter = config?.getEvents() ?: return

        // The when is exhaustive over the sealed class, so a new subtype needs a branch here. For
        // example, a LeadformClick is sent only if the config's event list contains
        // "leadformClick".
        val shouldEmit = when (advertisingTrackingEvent) {
            is AdTrackingEvent.AdCarouselSlideClick -> eventsFilter.contains("carouselSlideClick")
            is AdTrackingEvent.AdCarouselSlideImpression -> eventsFilter.contains("carouselSlideImpression")
            is AdTrackingEvent.LeadformImpression -> eventsFilter.contains("leadformImpression")
            is AdTrackingEvent.LeadformClick -> eventsFilter.contains("leadformClick")
            is AdTrackingEvent.LeadformError -> eventsFilter.contains("leadformError")
        }

        if (!shouldEmit) {
            return
        }

        scope.launch(dispatchers.computation()) {
            channel.send(advertisingTrackingEvent)
        }
    }
}
