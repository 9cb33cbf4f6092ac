package nl.garnolin.mcdpg.amalia.car.ui.state

import androidx.car.app.connection.CarConnection
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey

/**
 * Repository for tracking [CarConnectionState].
 *
 * @param appLifecycleOwner The "observer" for the [carConnection].
 * @param carConnection The "observable" object, which will update `this` repository's [carConnectionState].
 * @param amaliaCrashlytics needed to log the updated [carConnectionState]
 */
internal class CarConnectionStateRepository(
    appLifecycleOwner: LifecycleOwner,
    carConnection: CarConnection,
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {
    /**
     * Starts as NotConnected so collectors always receive a value immediately; StateFlow skips a
     * value equal to the current one.
     */
    private val mutableCarConnectionState = MutableStateFlow(CarConnectionState.NotConnected)

    /**
     * Current [CarConnectionState].
     *
     * Used by [nl.garnolin.mcdpg.amalia.car.ui.tracking.CarConnectionTracker] to determine which tracking events to be send.
     */
    public val carConnectionState: StateFlow<CarConnectionState> = mutableCarConnectionState.asStateFlow()

    init {
        observeCarConnection(appLifecycleOwner = appLifecycleOwner, carConnection = carConnection)
    }

    private fun observeCarConnection(appLifecycleOwner: LifecycleOwner, carConnection: CarConnection) {
        // LiveData only delivers while appLifecycleOwner is at least started, redelivers the
        // latest type on becoming active again and removes the observer when it is destroyed.
        carConnection.type.observe(appLifecycleOwner) { type ->
            updateState(type)
        }
    }

    /**
     * Maps the connection type reported by the car connection (0 = not connected, 1 and 2 = connected)
     * to a [CarConnectionState], logs it and publishes it.
     */
    internal fun updateState(type: Int) {
        // Any type other than 1 or 2 is treated as NotConnected rather than rejected.
        val state = when (type) {
            0 -> {
                CarConnectionState.NotConnected
            }
            1 -> {
                CarConnectionState.Connected
            }
            2 -> {
                CarConnectionState.Connected
            }
            else -> {
                CarConnectionState.NotConnected
            }
        }

        // Set on every update, even when the state is unchanged, although the flow ignores the
        // repeat.
        amaliaCrashlytics.setCustomKey(AmaliaCrashlyticsKey.CarConnectionState, state.name)
        mutableCarConnectionState.value = state
    }
}
