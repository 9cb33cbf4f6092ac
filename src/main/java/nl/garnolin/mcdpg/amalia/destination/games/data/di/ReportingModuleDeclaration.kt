/*
 * Registers the games destination reporting usecases and the reporting object into a given Koin
 * module, each as a factory, so every lookup yields a new instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Module definition of the reporting dependencies of the games destination.
 */
internal object ReportingModuleDeclaration : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // factoryOf resolves every constructor parameter from the container by type.
        p1.factoryOf(::ReportThrowableInCrashlyticsUsecase)

        p1.factoryOf(::ReportThrowableToBffUsecase)

        p1.factoryOf(::ReportImageToBffUsecase)

        p1.factory {
            ReportMapToBffUsecase(get(), get())
        }

        p1.factory {
            // The four arguments are resolved by type at lookup time, so each must be registered
            // in a module loaded into the same Koin container.
            AmaliaGamesDestinationReporting(get(), get(), get(), get())
        }
    }
}
