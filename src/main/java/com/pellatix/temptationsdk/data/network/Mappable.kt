/*
 * A raw response model that can check itself and convert itself to a Result.
 */
package com.pellatix.temptationsdk.data.network

interface Mappable<T> {

    fun mapToResult(): Result<T>

    fun isValid(): Boolean
}
