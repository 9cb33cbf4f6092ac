package com.pritefen.article

import functions.Action2
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Adapts an untyped producer to yield a store owner.
 */
internal class OwnerCaster(private val producer: Action2<*>) : Lambda<ViewModelStoreOwner>(0), Action2<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        // Throws a ClassCastException when the producer returns something that is not a store
        // owner.
        return producer.invoke() as ViewModelStoreOwner
    }

}
