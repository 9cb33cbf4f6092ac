/*
 * Turns an untyped producer into a ViewModelStoreOwner supplier by casting each result.
 */
package com.pritefen.article

import kotlin.jvm.functions.Function0
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class OwnerCaster(private val producer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        // Non-owner or null results throw ClassCastException.
        return producer.invoke() as ViewModelStoreOwner
    }

}
