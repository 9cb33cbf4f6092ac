/*
 * A successful Result that holds non-null data of type T.
 */
package com.pellatix.temptationsdk.data.network

data class Success<out T: Any>(val data: T) : Result<T>()
