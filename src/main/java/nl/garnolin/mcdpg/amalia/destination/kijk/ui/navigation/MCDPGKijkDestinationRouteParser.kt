/*
 * Resolves an optional deep link into a route, falling back to the home route of the default page
 * config.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import androidx.annotation.Keep

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Keep
class MCDPGKijkDestinationRouteParser(
    private val configParser: KijkDestinationPageConfigParser,
    private val linkParser: KijkDestinationLinkParser
) {

    private fun defaultRoute() = MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute(
        mountpoint = configParser.defaultConfig.mountpoint,
        wallType = configParser.defaultConfig.wallType
    )

    /**
     * A null URL and a URL that the link parser rejects both end in the default home route, so the
     * result is never null.
     */
    fun fromDeepLinkOrDefault(url: String?) = url?.let {
        linkParser.parse(it)
    } ?: defaultRoute()

    companion object {

        // Builds an instance with both parsers resolved from the Koin container held by
        // AmaliaKoinContext.
        fun create() = MCDPGKijkDestinationRouteParser(
            configParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
            linkParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        )
    }
}
