/*
 * Holds the Koin qualifier that picks out the external tracking HTTP client.
 */
package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.Qualifier

internal object AmaliaKoinQualifierTracking : AmaliaKoinQualifier {
    val externalTrackingHttpClient: Qualifier = name("externalTrackingHttpClient")
}
