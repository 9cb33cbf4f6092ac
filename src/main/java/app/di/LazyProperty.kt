/*
 * Property delegate that reruns the initializer on every read and caches nothing.
 */
package app.di

import kotlin.reflect.KProperty

class LazyProperty(private val initializer: () -> Any?) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>) = initializer()
}
