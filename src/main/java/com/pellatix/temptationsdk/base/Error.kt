/*
 * The failure side of Res. map and flatMap return a new Error holding the same value without
 * calling their mapping, while mapFailure and flatMapFailure apply their function to the stored
 * value, and orElse yields the fallback.
 */
package com.pellatix.temptationsdk.base

/**
 * Indicate an error occurred.
 */
data class Error<out A, out B>(val value: B) : Res<A, B>() {

    override fun <C> map(mapping: (A) -> C): Res<C, B> {
        return Error(value)
    }

    override fun <C> flatMap(mapping: (A) -> Res<C, @UnsafeVariance B>): Res<C, B> {
        return Error(value)
    }

    override fun <C> mapFailure(mapping: (B) -> C): Res<A, C> {
        return Error(mapping(value))
    }

    override fun <C> flatMapFailure(mapping: (B) -> Res<@UnsafeVariance A, C>): Res<A, C> {
        return mapping(value)
    }

    override fun orElse(other: @UnsafeVariance A): A {
        return other
    }

    override fun orElse(function: (B) -> @UnsafeVariance A): A {
        return function(value)
    }
}
