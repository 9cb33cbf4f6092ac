/*
 * Wraps a reply; body() throws IllegalStateException when body is null.
 */
package com.pellatix.temptationsdk.data.network

data class TmsResponse<T>(val code: Int, val body: T?, val errorBody: Failure?) {

    fun body(): T = checkNotNull(body)

    fun errorBody(): Failure? = errorBody

    fun error() {}
}
