/*
 * Registers factories for the games destination's UI helpers: a snackbar visuals factory that
 * wraps the shared Amalia one, and a backstack factory with no dependencies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import org.koin.dsl.module

internal val uiModule = module {
    factory {
        val amaliaSnackbarVisualsFactory = get<AmaliaSnackbarVisualsFactory>()
        SnackbarVisualsFactory(amaliaSnackbarVisualsFactory)
    }

    factory {
        NavigationDestinationBackstackFactory()
    }
}
