package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import org.koin.core.KoinApplication

/**
 * A centralized utility class for accessing the [KoinApplication] instance within the Amalia SDK.
 *
 * This provider abstracts the retrieval of the [KoinApplication] instance by offering two methods:
 * [get] for safe access and [require] for enforcing that Koin is running.
 */
public object AmaliaKoinApplicationProvider {

    /**
     * Returns the currently running [KoinApplication], or `null` if [Koin] has not
     * been started.
     *
     * @return The active [KoinApplication] instance or `null` if Koin is not started.
     */
    public fun get(): KoinApplication? = AmaliaKoinContext.getInstance().koinApplication

    /**
     * Returns the currently running [KoinApplication] instance.
     *
     * This method asserts that Koin is running and throws an exception if it is not started.
     * It should be used when Koin is required for further operations.
     *
     * @return The active [KoinApplication] instance.
     * @throws AmaliaInstallationException If Koin has not been started.
     */
    public fun require(): KoinApplication = get()
        ?: throw AmaliaInstallationException("AmaliaKoinContext is not started")
}
