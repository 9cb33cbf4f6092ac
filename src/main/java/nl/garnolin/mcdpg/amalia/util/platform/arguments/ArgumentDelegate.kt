package nl.garnolin.mcdpg.amalia.util.platform.arguments

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

@Suppress("FunctionNaming")
/**
 * Provides a lazy way to read a required argument from an Activity's Intent input.
 *
 * @param key The key with which to acquire the argument.
 * @return A lazy extraction of the argument.
 * @throws IllegalArgumentException The specified key was not found or specified generic type was not correct.
 */
public inline fun <reified T : Any?> Activity.args(
    key: String
): LazyProvider<Activity, T> {
    // The property is read only on first access, so the Intent must already hold its extras by
    // then.
    return object : LazyProvider<Activity, T> {
        override fun provideDelegate(thisRef: Activity, prop: KProperty<*>): kotlin.Lazy<T> {
            return lazy {
                // A missing extras bundle fails with its own message, separate from a wrong type
                // for the key.
                val bundle = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
                try {
                    // The cast is checked at runtime because T is reified, so a value of another
                    // type throws ClassCastException here.
                    bundle[key] as T
                } catch (classCastEx: java.lang.ClassCastException) {
                    // A wrong type is reported as a missing required argument, so callers only
                    // need to handle IllegalArgumentException.
                    throw IllegalArgumentException("$key argument is required.")
                }
            }
        }
    }
}

/**
 * Provides a lazy way to read a required argument from an arguments providing source.
 * @param key The key with which to acquire the argument.
 * @param provideArguments Function that provides the source of the argument.
 * @return A lazy extraction of the argument.
 * @throws IllegalArgumentException The specified key was not found or specified generic type was not correct.
 */
public inline fun <reified R, reified T> argumentDelegate(
    key: String,
    crossinline provideArguments: (R) -> Bundle
): LazyProvider<R, T> {
    // The receiver is passed to provideArguments on first access, so the bundle can come from any
    // host type.
    return object : LazyProvider<R, T> {
        override fun provideDelegate(thisRef: R, prop: KProperty<*>): kotlin.Lazy<T> {
            return lazy {
                try {
                    // Unlike the Activity and Fragment versions, this one has no separate check
                    // for a missing bundle, because provideArguments always returns one.
                    provideArguments(thisRef).get(key) as T
                } catch (classCastEx: java.lang.ClassCastException) {
                    throw IllegalArgumentException("$key argument is required.")
                }
            }
        }
    }
}

@Suppress("FunctionNaming")
/**
 * Provides a lazy way to read a required argument from the Fragment's arguments.
 * @param key The key with which to acquire the argument.
 * @return A lazy extraction of the argument.
 * @throws IllegalArgumentException The specified key was not found or specified generic type was not correct.
 */
public inline fun <reified T : Any?> Fragment.args(
    key: String
): LazyProvider<Fragment, T> {
    return object : LazyProvider<Fragment, T> {
        override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): kotlin.Lazy<T> {
            return lazy {
                // Fragment arguments are read on first access, so they must be set before the
                // property is used.
                val bundle = arguments ?: throw IllegalArgumentException("No arguments passed")
                try {
                    bundle[key] as T
                } catch (classCastEx: java.lang.ClassCastException) {
                    throw IllegalArgumentException("$key argument is required.")
                }
            }
        }
    }
}

/**
 * Provides a lazy way to read an optional argument.
 * @param key The key with which to acquire the argument.
 * @param defaultValue The value used to initialize the property to if the argument extraction failed.
 * @param provideArguments Function that provides the source of the argument.
 * @return A lazy extraction of the argument. If the argument was not found or type differs, the default value will be used.
 */
public inline fun <reified R, reified T> argumentDelegate(
    key: String,
    defaultValue: T,
    crossinline provideArguments: (R) -> Bundle?
): LazyProvider<R, T> {
    return object : LazyProvider<R, T> {
        override fun provideDelegate(thisRef: R, prop: KProperty<*>): kotlin.Lazy<T> {
            return lazy {
                try {
                    // A null bundle or missing key gives the default before the cast rather than
                    // throwing.
                    (provideArguments(thisRef)?.get(key) ?: defaultValue) as T
                } catch (classCastEx: java.lang.ClassCastException) {
                    // A type mismatch also falls back to the default; no exception leaves this
                    // delegate.
                    defaultValue
                }
            }
        }
    }
}

@Suppress("FunctionNaming")
/**
 * Provides a lazy way to read an optional argument.
 * @param key The key with which to acquire the argument.
 * @param defaultValue The value used to initialize the property to if the argument extraction failed.
 * @return A lazy extraction of the argument. If the argument was not found or type differs, the default value will be used.
 */
public inline fun <reified T> Fragment.args(
    key: String,
    defaultValue: T
): LazyProvider<Fragment, T> {
    return object : LazyProvider<Fragment, T> {
        override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): kotlin.Lazy<T> {
            return lazy {
                // A Fragment with no arguments is not an error here, unlike the required variant.
                val bundle = arguments
                try {
                    (bundle?.get(key) ?: defaultValue) as T
                } catch (classCastEx: java.lang.ClassCastException) {
                    defaultValue
                }
            }
        }
    }
}
