/*
 * Turns Kijk navigation links and back stacks into actions. External links open in a browser whose
 * toolbar uses the top bar colour. Internal links are parsed into routes, and routes either go to
 * the Compose navigation controller or, for production routes, reach the host as an intent that
 * starts the production activity. When the browser router and link parser are not passed in, they
 * are resolved from the Amalia Koin context.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.toArgb
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionActivity
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.KijkDestinationColors
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter

/**
 * Navigation controller to open internal, external and production links for Kijk.
 * [navController] is the navigation controller for the compose routes.
 * [onIntent] is the lambda to receive intents for the host application, only used for production links.
 */
internal class KijkDestinationLinkController(
    private val context: Context,
    private val colors: KijkDestinationColors,
    private val navController: NavController<MCDPGKijkDestinationRoute.ComposeRoute>,
    private val onIntent: (Intent) -> Unit,
    private val browserIntentRouter: BrowserIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    private val linkParser: KijkDestinationLinkParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {

    /**
     * Production routes are not started here: the intent built from the route's id, mountpoint and
     * wall type goes to onIntent, and the host launches it.
     */
    private fun openActivityRoute(route: MCDPGKijkDestinationRoute.ActivityRoute) {
        when (route) {
            is MCDPGKijkDestinationRoute.ActivityRoute.ProductionRoute -> {
                onIntent(
                    KijkProductionActivity.newIntent(
                        context = context,
                        productionId = route.productionId,
                        mountpoint = route.mountpoint,
                        wallType = route.wallType
                    )
                )
            }
        }
    }

    /**
     * The colours are Compose colours, and toArgb packs the top bar colour into the ARGB int that
     * the browser toolbar takes.
     */
    private fun openExternalLink(link: AmaliaKijkNavLink.External) {
        browserIntentRouter.openBrowser(
            context,
            link.to,
            toolbarColor = colors.topBar.toArgb()
        )
    }

    private fun openInternalLink(link: AmaliaKijkNavLink.Internal) {
        // A link the parser cannot map to a route gives null and is ignored.
        val route = linkParser.parse(link)
        if (route != null) {
            openRoute(route)
        }
    }

    /**
     * Shared dispatch point for internal links and back-stack navigation. Compose routes are
     * pushed onto navController, and activity routes leave the Compose graph.
     */
    private fun openRoute(route: MCDPGKijkDestinationRoute) {
        when (route) {
            is MCDPGKijkDestinationRoute.ActivityRoute -> openActivityRoute(route)
            is MCDPGKijkDestinationRoute.ComposeRoute -> navController.navigate(route)
        }
    }

    /**
     * Open either an external or internal link.
     * Internal links are parsed by [KijkDestinationLinkParser].
     */
    fun navigate(link: AmaliaKijkNavLink) {
        when (link) {
            is AmaliaKijkNavLink.External -> {
                openExternalLink(link)
            }

            is AmaliaKijkNavLink.Internal -> {
                openInternalLink(link)
            }
        }
    }

    /**
     * Open the first production route from the back stack.
     */
    fun navigate(backstack: List<MCDPGKijkDestinationRoute>) {
        // Only the first ProductionRoute is opened, and compose routes in the list are skipped.
        // For a stack from KijkDestinationBackstackFactory such as [HomeRoute, ProductionRoute],
        // this opens the production activity. A list with no production route does nothing.
        val route =
            backstack.firstOrNull { it is MCDPGKijkDestinationRoute.ActivityRoute.ProductionRoute }
        if (route != null) {
            openRoute(route)
        }
    }
}
