/*
 * Declares the games destination data layer as an AmaliaModule. The constructor carries the
 * environment and feature settings, and provideKoinModules hands gamesDestinationDataModule to the
 * host. requiredDependencies names the six modules it relies on. install does no work. Once
 * installation completes, two use cases are resolved from the shared Koin context and run: first
 * the recently played database migration, then the dynamic touch point preload.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data

import nl.garnolin.mcdpg.amalia.bff.network.client.AmaliaBffNetworkClientModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import android.content.Context
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.days
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.di.gamesDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * progressStateCacheAgeInMillis defaults to 28 days in milliseconds, and every boolean flag
 * defaults to false.
 */
public class AmaliaDestinationGamesDataModule(
    internal val bffEnvironment: AmaliaGamesDestinationBffEnvironment,
    internal val progressStateCacheAgeInMillis: Long = DEFAULT_PROGRESS_STATE_CACHE_AGE,
    internal val isFeedbackRequestEnabled: Boolean = false,
    internal val isPushNotificationSubscriptionEnabled: Boolean = false,
    internal val isDynamicTouchPointsPreloaded: Boolean = false,
    internal val debugForceGameDetailsPushNotificationSubscription: Boolean = false,
) : AmaliaModule {

    override fun install(context: Context) {
        // No need to install data specific classes
    }

    /**
     * The BFF client, push, strings, crash reporting and util modules must be installed first.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return setOf(
            AmaliaBffNetworkClientModule::class,
            AmaliaPushProviderModule::class,
            AmaliaAssetsModule::class,
            AmaliaMonitoringModule::class,
            AmaliaUtilKotlinModule::class,
            AmaliaUtilPlatformModule::class,
        )
    }

    /**
     * Both use cases must already be resolvable from Koin here; each is fetched and invoked once,
     * migration before preload.
     */
    override fun onInstallationCompleted() {
        val instance = AmaliaKoinContext.instance
        instance.requireKoin("Inject koin instances").get<RecentlyPlayedGameDatabaseMigrationUsecase>().invoke()
        instance.requireKoin("Inject koin instances").get<DynamicTouchPointsPreloadUsecase>().invoke()
    }

    /**
     * Returns the shared gamesDestinationDataModule list as it is; this class adds no definitions
     * of its own.
     */
    override fun provideKoinModules(): List<Module> {
        return gamesDestinationDataModule
    }

    public companion object {
        /**
         * 4 days times 7 is 28 days, which is 2,419,200,000 milliseconds.
         */
        public val DEFAULT_PROGRESS_STATE_CACHE_AGE: Long = (4.days * 7).inWholeMilliseconds
    }
}
