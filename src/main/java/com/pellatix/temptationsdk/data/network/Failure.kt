/*
 * A failed Result with an optional cause; because it is Result<Nothing>, it fits any Result<T>.
 */
package com.pellatix.temptationsdk.data.network

data class Failure(val error: Throwable?) : Result<Nothing>()
