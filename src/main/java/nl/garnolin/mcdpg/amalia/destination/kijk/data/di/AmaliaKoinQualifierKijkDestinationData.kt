/*
 * Holds the named Koin qualifier that marks this destination's HTTP client.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.di

import org.koin.core.qualifier.Qualifier
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

public object AmaliaKoinQualifierKijkDestinationData : AmaliaKoinQualifier {

    public val httpClient: Qualifier = name("kijkHttpClient")
}
