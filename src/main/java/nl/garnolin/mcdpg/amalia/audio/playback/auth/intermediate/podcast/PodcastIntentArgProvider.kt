/*
 * Supplies a property delegate that, on first access, reads the String stored under key from the
 * activity's intent extras. It throws IllegalArgumentException when the intent has no extras or
 * the value is not a String.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import android.app.Activity
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

// Lazily reads a required String extra from the activity's launch intent.
internal class PodcastIntentArgProvider(
    private val key: String,
    private val activity: Activity
) : LazyProvider<Activity, String> {

    override operator fun provideDelegate(
        thisRef: Activity,
        prop: KProperty<*>
    ): Lazy<String> {
        return lazy {
            val extras = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
            try {
                // The lookup uses the activity given to the constructor, not thisRef.
                extras.get(key) as String
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$key argument is required.")
            }
        }
    }
}
