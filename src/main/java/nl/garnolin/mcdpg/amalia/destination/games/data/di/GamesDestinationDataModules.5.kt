package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationProgressStartedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each injection gets a fresh instance and none of these
 * helpers may hold state that callers expect to share.
 */
val usecaseUtilModule = module {
    factoryOf(::GameStatusDataTextFormatter)

    factoryOf(::GamePublicationResultCompletedTextFormatter)

    factoryOf(::GamePublicationProgressStartedTextFormatter)

    factoryOf(::GameDetailsWithStateEnricher)

    factoryOf(::RecentlyPlayedOptionItemsFilter)
}
