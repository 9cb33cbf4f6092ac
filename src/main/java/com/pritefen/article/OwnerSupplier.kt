package com.pritefen.article

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner produced by the wrapped owner producer.
 */
class OwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * Delegates to the producer on each call and does not keep the owner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
