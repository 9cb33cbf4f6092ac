/*
 * A property delegate that reads the AmaliaOverlayStyle extra stored under the given key from the
 * activity's intent on first access, then caches it.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

internal class StyleArgProvider(
    private val key: String,
    private val activity: Activity
) : LazyProvider<Any?, AmaliaOverlayStyle> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<AmaliaOverlayStyle> =
        lazy {
            val extras = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
            // A value of the wrong type becomes an IllegalArgumentException that names the key. A
            // missing intent or extras bundle fails earlier, with a generic message.
            try {
                extras.get(key) as AmaliaOverlayStyle
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$key argument is required.")
            }
        }
}
