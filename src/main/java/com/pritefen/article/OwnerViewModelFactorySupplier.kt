package com.pritefen.article

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner-defined defaultViewModelProviderFactory if present and non-null,
 * otherwise falls back to the fragment's own factory.
 */
class OwnerViewModelFactorySupplier(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The first call forces ownerLazy, which resolves the owner.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // Owners that do not supply a default factory fall back to the fragment's own factory,
            // so this never returns null.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
