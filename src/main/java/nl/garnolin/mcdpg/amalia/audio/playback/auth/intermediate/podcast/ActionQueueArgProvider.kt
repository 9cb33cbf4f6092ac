/*
 * Supplies a property delegate that, on first access, reads the value under key from the
 * constructor's activity intent extras as an AmaliaAuthActionQueue, failing with
 * IllegalArgumentException when there are no extras or the value has another type.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import android.app.Activity
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

// Lazily reads a required AmaliaAuthActionQueue extra from the activity's launch intent.
internal class ActionQueueArgProvider(
    private val key: String,
    private val activity: Activity
) : LazyProvider<Activity, AmaliaAuthActionQueue> {

    override operator fun provideDelegate(
        thisRef: Activity,
        prop: KProperty<*>
    ): Lazy<AmaliaAuthActionQueue> {
        // Nothing is read at delegation time; the extras are looked up on the first get and the
        // result is cached by lazy.
        return lazy {
            val extras = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
            try {
                extras.get(key) as AmaliaAuthActionQueue
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$key argument is required.")
            }
        }
    }
}
