package nl.garnolin.mcdpg.amalia.car.ui.tracking

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.car.AudioCarInteractionStateFactory
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionState
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionStateRepository
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AmaliaAudioPlayerContextHolder

/**
 * Possible entry point and holder for all tracking events that have anything to do with `Connecting` or `Disconnecting`
 * the [nl.garnolin.mcdpg.amalia.car] part of `AmaliaAndroid`.
 *
 * @param carConnectionStateRepository singleton repository for keeping track of the current car connection state within the android car library
 * @param audioContextHolder holds whether the audio player is currently used in the car
 * @param tracker `this` class' sole purpose is to hold all tracking events there are in the car part of the app
 * @param mainDispatcher dispatcher on which the car connection state of [carConnectionStateRepository] is collected
 */
internal class CarConnectionTracker(
    private val carConnectionStateRepository: CarConnectionStateRepository,
    private val audioContextHolder: AmaliaAudioPlayerContextHolder,
    private val tracker: CarTracker,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Exhaustive over the enum, so adding a state forces a branch here.
     */
    private fun onCarConnectionStateUpdate(state: CarConnectionState) {
        when (state) {
            CarConnectionState.NotConnected -> onExitAndroidAuto()
            CarConnectionState.Connected -> onEnterAndroidAuto()
        }
    }

    /**
     * When android auto opens and the car is not yet marked in the context:
     * mark it and track the open event.
     */
    private fun onEnterAndroidAuto() {
        // The car flag makes this idempotent: repeated Connected values track only one open event
        // per transition.
        if (!audioContextHolder.isCar) {
            audioContextHolder.isCar = true
            tracker.track(AudioCarInteractionStateFactory.createCarOpenEvent())
        }
    }

    /**
     * When android auto closes and the car is still marked in the context:
     * track the close event and unmark it.
     */
    private fun onExitAndroidAuto() {
        // A close is only tracked after a matching open set the flag, so the initial NotConnected
        // sends nothing on a fresh context.
        if (audioContextHolder.isCar) {
            tracker.track(event = AudioCarInteractionStateFactory.createCarCloseEvent())
            audioContextHolder.isCar = false
        }
    }

    /**
     * Start observing the Android Auto Connection state.
     */
    public fun start() {
        // The collection is never cancelled and runs for the life of the process; each call to
        // start launches another collector.
        GlobalScope.launch(mainDispatcher) {
            // The current value is delivered first, so start immediately runs the enter or exit
            // logic for the present state.
            carConnectionStateRepository.carConnectionState
                .collect { state ->
                    onCarConnectionStateUpdate(state)
                }
        }
    }
}
