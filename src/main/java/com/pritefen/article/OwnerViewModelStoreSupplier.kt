package com.pritefen.article

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the ViewModelStore of the current [ViewModelStoreOwner].
 *
 * The [ViewModelStoreOwner] is accessed via the [Lazy] provided at construction time.
 */
class OwnerViewModelStoreSupplier(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Goes through the Lazy, so the owner is resolved once and then reused for every store lookup.
     */
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
