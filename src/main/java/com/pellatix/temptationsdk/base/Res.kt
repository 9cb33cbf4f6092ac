/*
 * Res is a two-branch result that holds either a success value of type A or a failure value of
 * type B. Success and Failure each implement the same operations. map and flatMap transform only a
 * Success, and mapFailure and flatMapFailure transform only a Failure. The branch that a call does
 * not apply to returns itself unchanged. orElse unwraps a Success to its value, while a Failure
 * yields the fallback or applies the function to its failure value.
 */
package com.pellatix.temptationsdk.base

sealed class Res<out A, out B> {
    abstract fun orElse(other: @UnsafeVariance A): @UnsafeVariance A
    abstract fun orElse(function: (B) -> @UnsafeVariance A): @UnsafeVariance A
    class Success<out A>(val value: A) : Res<A, Nothing>() {

        override fun orElse(other: @UnsafeVariance A): @UnsafeVariance A {
            return value
        }

        override fun orElse(function: (Nothing) -> @UnsafeVariance A): @UnsafeVariance A {
            return value
        }

        override fun <C> map(mapping: (A) -> C): Res<C, Nothing> {
            return Success(mapping(value))
        }

        override fun <C> flatMap(mapping: (A) -> Res<C, Nothing>): Res<C, Nothing> {
            return mapping(value)
        }

        override fun <C> mapFailure(mapping: (Nothing) -> C): Res<A, C> {
            // Returning this type-checks because Res is covariant in B and Nothing is a subtype of
            // any C, so no new object is built.
            return this
        }

        override fun <C> flatMapFailure(mapping: (Nothing) -> Res<@UnsafeVariance A, C>): Res<A, C> {
            return this
        }
    }

    class Failure<out B>(val value: B) : Res<Nothing, B>() {
        override fun orElse(other: @UnsafeVariance Nothing): @UnsafeVariance Nothing {
            return other
        }

        override fun orElse(function: (B) -> @UnsafeVariance Nothing): @UnsafeVariance Nothing {
            return function(value)
        }

        override fun <C> map(mapping: (Nothing) -> C): Res<C, B> {
            return this
        }

        override fun <C> flatMap(mapping: (Nothing) -> Res<C, @UnsafeVariance B>): Res<C, B> {
            return this
        }

        override fun <C> mapFailure(mapping: (B) -> C): Res<Nothing, C> {
            return Failure(mapping(value))
        }

        /**
         * The mapping may return a Success, which lets a caller recover from a failure into a
         * successful result.
         */
        override fun <C> flatMapFailure(mapping: (B) -> Res<Nothing, C>): Res<Nothing, C> {
            return mapping(value)
        }

    }

    abstract fun <C> map(mapping: (A) -> C): Res<C, B>
    abstract fun <C> flatMap(mapping: (A) -> Res<C, @UnsafeVariance B>): Res<C, B>
    abstract fun <C> mapFailure(mapping: (B) -> C): Res<A, C>
    abstract fun <C> flatMapFailure(mapping: (B) -> Res<@UnsafeVariance A, C>): Res<A, C>
}
