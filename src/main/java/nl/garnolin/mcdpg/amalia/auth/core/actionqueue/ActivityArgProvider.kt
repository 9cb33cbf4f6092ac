/*
 * Lazily reads an AmaliaAuthActionQueue from an activity's launch intent extras, for use as a
 * property delegate.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import android.app.Activity
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

class ActivityArgProvider(
    private val key: String,
    private val activity: Activity
) : LazyProvider<Any?, AmaliaAuthActionQueue> {
    /**
     * The lazy block runs on the first read of the property, so the intent is read then rather
     * than when the provider is built; a stored value of another type is reported as an
     * IllegalArgumentException naming the key.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
        lazy {

            val args = activity.intent?.extras
                ?: throw IllegalArgumentException("No arguments passed")

            try {
                args.get(key) as AmaliaAuthActionQueue
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$key argument is required.")
            }
        }
}
