package com.pritefen.article

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner produced by the wrapped owner producer.
 */
class StoreOwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * Calls the producer on every invocation, so a producer that builds owners yields a fresh one
     * each time.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
