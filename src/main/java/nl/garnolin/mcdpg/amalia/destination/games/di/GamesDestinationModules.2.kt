package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module; factoryOf builds a new DetailsViewStateConverter on every injection, resolving its
 * constructor arguments from Koin.
 */
val viewStateConverterModule =
    module {
        factoryOf(::DetailsViewStateConverter)
    }
