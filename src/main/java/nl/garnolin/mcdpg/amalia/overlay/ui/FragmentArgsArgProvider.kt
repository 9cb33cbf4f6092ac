/*
 * A property delegate that reads the Bundle extra stored under the given key from the activity's
 * intent on first access, then caches it.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import android.os.Bundle
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

internal class FragmentArgsArgProvider(
    private val key: String,
    private val activity: Activity
) : LazyProvider<Any?, Bundle> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Bundle> =
        lazy {
            // A missing intent or extras bundle, and a value of another type, both surface as
            // IllegalArgumentException.
            val extras = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
            try {
                extras.get(key) as Bundle
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$key argument is required.")
            }
        }
}
