package com.pritefen.article

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner-defined defaultViewModelProviderFactory (when the owner is a HasDefaultViewModelProviderFactory and
 * the factory is not null, otherwise falls back to the fragment's default factory).
 */
class OwnerFactorySupplier(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Works exactly like OwnerViewModelFactorySupplier and follows the same fallback order.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // Falls back to the fragment's default factory when the owner's factory is null.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
