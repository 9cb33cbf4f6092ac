package nl.garnolin.mcdpg.amalia.util.platform.arguments

import kotlin.reflect.KProperty

/**
 * Provider of a lazy property.
 */
public interface LazyProvider<A, T> {
    /**
     * Provides a Lazy delegate.
     */
    public operator fun provideDelegate(thisRef: A, prop: KProperty<*>): kotlin.Lazy<T>
}
