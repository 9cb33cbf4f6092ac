/*
 * The success side of Res and the mirror of Error. map and flatMap apply their function to the
 * stored value, mapFailure and flatMapFailure rebuild an OK with the same value without calling
 * their function, and both orElse overloads return the stored value.
 */
package com.pellatix.temptationsdk.base

/**
 * Indicate that the value of A is correct.
 */
data class OK<out A, out B>(val value: A) : Res<A, B>() {

    override fun <C> map(mapping: (A) -> C): Res<C, B> {
        return OK(mapping(value))
    }

    override fun <C> flatMap(mapping: (A) -> Res<C, @UnsafeVariance B>): Res<C, B> {
        return mapping(value)
    }

    override fun <C> mapFailure(mapping: (B) -> C): Res<A, C> {
        return OK(value)
    }

    override fun <C> flatMapFailure(mapping: (B) -> Res<@UnsafeVariance A, C>): Res<A, C> {
        return OK(value)
    }

    override fun orElse(other: @UnsafeVariance A): A {
        return value
    }

    override fun orElse(function: (B) -> @UnsafeVariance A): A {
        return value
    }
}
