package com.pritefen.article

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolution order for the owner-based supplier:
 * 1. If an explicit producer is provided and yields extras, use them.
 * 2. If the resolved owner provides default creation extras, use them.
 * 3. Otherwise, fall back to empty extras.
 */
class OwnerCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            // A producer that returns null is treated like a missing producer.
            val extras: CreationExtras? = producer.invoke()
            if (extras != null) {
                return extras
            }
        }

        val owner = ownerLazy.value
        // The owner is resolved only after the explicit producer has failed to yield extras.
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelCreationExtras
        }

        // Used when the owner offers no default extras, so the result is never null.
        return CreationExtras.Empty
    }
}
