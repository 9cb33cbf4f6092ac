package nl.garnolin.mcdpg.amalia.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.koinApplication

/**
 * Singleton to keep track of the current Koin scope and state.
 *
 * Be aware that starting Koin only affects this singleton and does not clear
 * or interfere with any pre-existing Koin scope or contexts that might be running.
 */
public class AmaliaKoinContext private constructor() {

    /**
     * The current [KoinApplication] instance, or `null` if Koin has not been started.
     */
    public var koinApplication: KoinApplication? = null
        /**
         * Only start can set this, and it never clears it, so once started the context stays
         * started for the process.
         */
        private set

    /**
     * Retrieves an instance of type [T] from the root scope of the current Koin instance.
     *
     * This method accesses the root scope of the active Koin container and retrieves an instance
     * of type [T] based on the provided [Qualifier] and parameters.
     *
     * @param T The type of the dependency to retrieve.
     * @param qualifier The qualifier to distinguish between different instances of the same type.
     * @param parameters An optional lambda to pass additional parameters for dependency resolution.
     * @return The instance of type [T] from the root scope.
     * @throws AmaliaInstallationException If Koin has not been started.
     */
    @OptIn(KoinInternalApi::class)
    public inline fun <reified T : Any> get(qualifier: Qualifier? = null, noinline parameters: ParametersDefinition? = null): T {
        // Resolves from the root scope only; definitions in other scopes are not reachable through
        // this call.
        val rootScope = requireKoin("Inject koin instances").scopeRegistry.rootScope
        return rootScope.get(T::class, qualifier, parameters)
    }

    /**
     * Loads the specified list of Koin modules into the current Koin instance.
     *
     * @param modules The list of Koin modules to load.
     * @throws AmaliaInstallationException If Koin has not been started.
     */
    public fun load(modules: List<Module>) {
        // Modules can only be loaded after start; loading before throws instead of queueing the
        // modules.
        requireKoin("Load modules").loadModules(
            modules = modules
        )
    }

    /**
     * Ensures that Koin has been started and returns the current Koin instance.
     *
     * If Koin has not been started, throws an [AmaliaInstallationException].
     *
     * @param purpose A description of the action being performed (for debugging purposes).
     * @return The current [Koin] instance.
     * @throws AmaliaInstallationException If Koin has not been started.
     */
    public fun requireKoin(purpose: String): Koin {
        // The purpose text goes into the exception message so a failure shows which operation ran
        // before start.
        return koinApplication?.koin
            ?: throw AmaliaInstallationException("AmaliaKoinContext has not been started. It must be started before: $purpose")
    }

    /**
     * Starts the Amalia Koin instance with the given parameters.
     *
     * This method initializes Koin with an Android context and custom logger, throwing an exception
     * if Koin is already running.
     *
     * @param context The Android application context.
     * @param logger The custom logger to use with Koin.
     * @throws AmaliaInstallationException If Koin has already been started.
     */
    public fun start(context: Context, logger: Logger) {
        // A second start fails rather than replacing the application, so resolved instances keep
        // pointing at one container.
        if (koinApplication != null) throw AmaliaInstallationException("AmaliaKoinWrapper has already been started")
        koinApplication = koinApplication {
            // Uses the application context so the container never holds an Activity for the
            // process lifetime.
            androidContext(context.applicationContext)
            logger(logger)
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once set, and the second check
     * inside the lock stops two threads creating separate instances.
     */
    public companion object {
        /**
         * The singleton instance of `AmaliaKoinContext`.
         */
        @Volatile
        private var INSTANCE: AmaliaKoinContext? = null

        /**
         * Returns the singleton instance of [AmaliaKoinContext].
         *
         * This method ensures that only one instance of [AmaliaKoinContext] is created and reused.
         *
         * @return The singleton instance of [AmaliaKoinContext].
         */
        public val instance: AmaliaKoinContext
            @JvmName("instance") get() = getInstance()

        public fun getInstance(): AmaliaKoinContext {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AmaliaKoinContext().also { INSTANCE = it }
            }
        }
    }
}
