/*
 * Sends tracking payloads to a Snowplow TrackerController. createEvent turns a TrackingEvent into
 * a TrackingPayload. trackEvent maps each payload kind to the matching Snowplow event, attaches
 * context entities from buildEntities and hands the event to sendEvent. sendEvent sets the app id
 * from the current consent state before each track call, then reports a TrackingResponse to the
 * optional listener.
 */
package be.pellatix.tracking.snowplow

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.TrackingConfig
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.DeepLinkReceived
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import tracking.consent.ConsentReader2
import app.tracking.DeviceContext
import app.tracking.event.DeepLink as DeepLinkEvent
import app.tracking.event.PageView as PageViewEvent
import app.tracking.event.Structured as StructuredEvent
import app.tracking.event.TrackingPayload
import app.tracking.event.TrackingPayload.TrackingPayloadFactory
import app.tracking.event.Unstructured as UnstructuredEvent
import sdk.TrackingListener
import tracking.AbTestContextBuilder
import tracking.ConsentContextBuilder
import tracking.DeviceContextBuilder

/**
 * The default error builder takes its schema from the config's trackingError entry, and the
 * default converter reuses that builder. Converter errors and deep-link errors therefore share one
 * schema, and these defaults rely on the parameter order.
 */
class SnowplowTracker(
    private val tracker: TrackerController,
    private val snowplowConfig: TrackingConfig.Snowplow,
    private val consentReader: ConsentReader2,
    private val deviceContext: DeviceContext,
    private val abTestsProvider: AbTestsProvider?,
    private val responseCallback: TrackingListener?,
    private val snowplowEventCreator: TrackingPayloadFactory = TrackingPayloadFactory,
    private val snowplowErrorBuilder: SnowplowErrorBuilder = SnowplowErrorBuilder(snowplowConfig.schema.trackingError),
    private val snowplowContextConverter: SnowplowContextConverter = SnowplowContextConverter(
        builder = snowplowErrorBuilder
    ),
    private val consentEventBuilder: ConsentContextBuilder = ConsentContextBuilder,
    private val deviceContextEventBuilder: DeviceContextBuilder = DeviceContextBuilder,
    private val abTestsContextEventBuilder: AbTestContextBuilder = AbTestContextBuilder,
) {

    fun encodeContext(parameters: Map<String, Any?>): String =
        snowplowContextConverter.convertParameters(parameters)

    fun createEvent(event: TrackingEvent): TrackingPayload =
        snowplowEventCreator.create(event, snowplowConfig)

    /**
     * There is no else branch, so every TrackingPayload subtype must be listed here, and adding a
     * subtype means adding a branch.
     */
    fun trackEvent(event: TrackingPayload): Unit = when (event) {
            is PageViewEvent -> trackScreenView(event)
            is StructuredEvent -> trackStructured(event)
            is UnstructuredEvent -> trackUnstructured(event)
            is DeepLinkEvent -> trackDeepLink(event)
        }

    private fun trackDeepLink(event: DeepLinkEvent) {
        // An empty URL sends a SelfDescribing error event under the error schema with no context
        // entities, and reports EmptyDeepLinkUrl instead of an info response.
        if (event.deepLinkUrl.isEmpty()) {
            val errorResult = snowplowErrorBuilder.buildError(
                errorType = SnowplowErrorBuilder.ErrorType2.DeepLinkError,
                message = event.method,
                originalData = event.parameters
            )
            val schema = errorResult.schema
            val data = errorResult.content
            sendEvent(SelfDescribing(schema, data), TrackingResponse.Failure.EmptyDeepLinkUrl())
        } else {
            val deepLinkEvent = DeepLinkReceived(event.deepLinkUrl)
                .referrer(event.referrerUrl)
            deepLinkEvent.entities(buildEntities(event))
            sendEvent(deepLinkEvent, TrackingResponse.Info.DeepLinkEventTracked)
        }
    }

    private fun trackScreenView(event: PageViewEvent) {
        val pageViewEvent = ScreenView(event.screenName)
        // The page URL is stored as the screen view's type.
        pageViewEvent.type = event.pageUrl
        pageViewEvent.entities(buildEntities(event))
        sendEvent(pageViewEvent, TrackingResponse.Info.PageViewTracked)
    }

    /**
     * Entities are added in a fixed order: user context, converted contexts, consent, device, then
     * A/B tests. The consent and device contexts are always added.
     */
    private fun buildEntities(event: TrackingPayload): List<SelfDescribingJson> {
        val entities = mutableListOf<SelfDescribingJson>()
        // Only structured events carry the user context, and only when gigyaIds is non-empty.
        if (event is StructuredEvent) {
            event.gigyaIds
                .takeIf { it.isNotEmpty() }
                ?.let {
                    SelfDescribingJson(snowplowConfig.schema.userContext, it)
                }.also { entities.addNullSafe(it) }
        }

        // Context strings that fail to parse appear here as error entities, while those with empty
        // data are left out.
        snowplowContextConverter.toSelfDescribingJsons(event).also { entities.addAll(it) }

        consentEventBuilder.buildConsentContext(consentReader, snowplowConfig).also {
            entities.add(it)
        }

        deviceContextEventBuilder.buildDeviceContext(deviceContext, snowplowConfig).also {
            entities.add(it)
        }

        // The A/B context needs the flag set, a provider present and a non-empty test list;
        // otherwise nothing is added.
        if (snowplowConfig.emitABTestContexts) {
            abTestsProvider?.getAbTests()
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    abTestsContextEventBuilder.buildAbTestContext(it, snowplowConfig)
                }.also {
                    entities.addNullSafe(it)
                }
        }

        return entities
    }

    private fun trackStructured(event: StructuredEvent) {
        val structuredEvent = Structured(event.category, event.action)
        structuredEvent.label = event.label
        structuredEvent.property = event.property
        structuredEvent.value = event.value
        structuredEvent.entities(buildEntities(event))
        sendEvent(structuredEvent, TrackingResponse.Info.StructuredEventTracked)
    }

    private fun trackUnstructured(event: UnstructuredEvent) {
        // Inside apply, this is the SelfDescribing event built from schemaError and
        // filteredParameters.
        SelfDescribing(event.schemaError, event.filteredParameters).apply {
            entities(buildEntities(event))
            sendEvent(this, TrackingResponse.Info.UnstructuredEventTracked)
        }
    }

    /**
     * Adds the item only when it is non-null, so the optional contexts can flow through the also
     * chains above.
     */
    private fun MutableList<SelfDescribingJson>.addNullSafe(
        item: SelfDescribingJson?
    ) {
        item?.let {
            add(it)
        }
    }

    private fun sendEvent(event: Event, response: TrackingResponse) {
        // Consent is read on every send, so the app id follows a consent change from the next
        // event on.
        tracker.appId = appIdFor(
            hasConsent = consentReader.hasConsent(),
            config = snowplowConfig
        )
        tracker.track(event)
        // The listener is told after track is called, and the response is the one the caller
        // chose, not a result from the tracker.
        responseCallback?.onResponse(response)
    }

    private fun appIdFor(hasConsent: Boolean, config: TrackingConfig.Snowplow): String {
        val anonymousSuffix = config.trackerConfiguration.anonymousSuffix
        // Without consent the id is appIdAndroid followed by anonymousSuffix; with consent it is
        // appIdAndroid alone.
        val idSuffix = if (!hasConsent) {
            anonymousSuffix
        } else {
            ""
        }
        return "${config.trackerConfiguration.appIdAndroid}$idSuffix"
    }

}
