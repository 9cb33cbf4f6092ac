/*
 * Registers the Koin definitions for the car data layer: the car data module taken from the
 * registry, an API client, a mapper, use cases and repositories. Each unqualified get() resolves
 * by type, at lookup time, from whatever modules are loaded, so the modules are exposed as one
 * list.
 */
@file:JvmName("CarDataKoinKt")

package nl.garnolin.mcdpg.amalia.car.data.di

import nl.garnolin.mcdpg.amalia.car.data.AmaliaCarDataModule
import nl.garnolin.mcdpg.amalia.car.data.mapper.AmaliaRadioStationMediaMapper
import nl.garnolin.mcdpg.amalia.car.data.network.CarApi
import nl.garnolin.mcdpg.amalia.car.data.repository.AmaliaCarRepository
import nl.garnolin.mcdpg.amalia.car.data.repository.AmaliaRadioRepository
import nl.garnolin.mcdpg.amalia.car.data.usecase.AmaliaSearchHistoryUsecase
import nl.garnolin.mcdpg.amalia.car.data.usecase.AmaliaSearchUsecase
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchLatestEpisodesUsecase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.dsl.module

private val amaliaModule =
    module {
        single {
            // As a single, this lookup runs once, on first request, and the result is cached;
            // checkNotNull turns a null lookup into an IllegalStateException naming the class
            // before the cast.
            val module = get<AmaliaModuleRegistry>().get(AmaliaCarDataModule::class)
            checkNotNull(module) { "No module registered for ${AmaliaCarDataModule::class}" } as AmaliaCarDataModule
        }
    }

private val apiModule =
    module {
        // Takes the HTTP client bound under the mcWorldHttpClient qualifier; each resolution
        // builds a new CarApi.
        factory { CarApi(get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient)) }
    }

private val mapperModule =
    module {
        factory { AmaliaRadioStationMediaMapper(get()) }
    }

private val usecaseModule =
    module {
        factory { AmaliaSearchHistoryUsecase(get(), get()) }
        factory { SearchLatestEpisodesUsecase(get()) }
    }

private val repoModule =
    module {
        factory { AmaliaCarRepository(get(), get()) }
        // Unlike the surrounding factories, one repository instance is shared by every consumer.
        single { AmaliaRadioRepository(get()) }

        factory { AmaliaSearchUsecase(get(), get()) }
    }

val carDataModules = listOf(amaliaModule, apiModule, mapperModule, usecaseModule, repoModule)
