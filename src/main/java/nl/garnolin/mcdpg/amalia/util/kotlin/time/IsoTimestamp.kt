package nl.garnolin.mcdpg.amalia.util.kotlin.time

import java.time.Instant

/**
 * The current moment as an ISO-8601 UTC timestamp, e.g. "2025-01-31T12:00:00.123Z".
 */
public fun getIsoTimestamp(): String = Instant.now().toString()
