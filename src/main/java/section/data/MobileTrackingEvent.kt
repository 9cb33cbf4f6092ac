package section.data

/** One tracking event of a section response, as the backend sends it (event name and values). */
typealias MobileTrackingEvent = Map<String, Any?>
