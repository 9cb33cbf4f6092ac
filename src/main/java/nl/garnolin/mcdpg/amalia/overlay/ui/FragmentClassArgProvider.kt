/*
 * A property delegate that reads the fragment Class extra stored under the given key from the
 * activity's intent on first access, then caches it.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

internal class FragmentClassArgProvider(
    private val key: String,
    private val activity: Activity
) : LazyProvider<Any?, Class<Fragment>> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Class<Fragment>> =
        lazy {
            val extras = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
            try {
                // The cast only checks that the value is a Class. The Fragment type argument is
                // erased, so a class that is not a Fragment passes here unnoticed.
                @Suppress("UNCHECKED_CAST")
                extras.get(key) as Class<Fragment>
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$key argument is required.")
            }
        }
}
