/*
 * Represents one request that reports its outcome by calling enqueue with a Callback.
 */
package com.pellatix.temptationsdk.data.network

interface Call<T> {

    fun enqueue(callback: Callback<T>)
}
