/*
 * Builds the Koin definitions for the Kotlin utility module and exposes them as one list.
 * Dispatchers are bound as singletons under two named qualifiers. The two task factories look them
 * up by those qualifiers, so each factory gets the main and IO dispatchers without referring to
 * Dispatchers directly.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.CancelableActionsQueue
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaUtilKotlinModule> {
        // Looks the module up in the registry; if none is registered, resolution fails with an
        // error naming the class.
        get<AmaliaModuleRegistry>().get(AmaliaUtilKotlinModule::class)
            ?: error("No module registered for ${AmaliaUtilKotlinModule::class}")
    }
}

private val miscModule = module {
    factory<CancelableActionsQueue.Factory> {
        CancelableActionsQueue.Factory(
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
    factory<AmaliaDelayedLoopableTask.Factory> {
        AmaliaDelayedLoopableTask.Factory(
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}

private val dispatchersModule = module {
    // Both bindings share the CoroutineDispatcher type, so only their qualifiers keep them apart.
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher) { Dispatchers.Main }
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher) { Dispatchers.IO }
}

val utilKotlinModules = listOf(
    amaliaModule,
    miscModule,
    dispatchersModule
)
