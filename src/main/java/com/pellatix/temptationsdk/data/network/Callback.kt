/*
 * Receives a Call's outcome: onResponse gets a wrapped reply and onFailure gets a throwable.
 */
package com.pellatix.temptationsdk.data.network

interface Callback<T> {

    fun onResponse(call: Call<T>, tmsResponse: TmsResponse<T>?)

    fun onFailure(call: Call<T>, t: Throwable)
}
