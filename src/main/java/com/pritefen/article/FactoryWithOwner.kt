package com.pritefen.article

import functions.Action2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import lazyvalue.LazyValue

/**
 * Picks the factory used to build view models for this fragment and its lazily resolved owner.
 */
internal class FactoryWithOwner(private val fragment: Fragment, private val lazy: LazyValue<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Action2<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's default factory, else the fragment's.
        val owner = FragmentViewModelLazyKt.a(lazy)
        // The cast is optional because not every store owner exposes a default factory.
        val owner2 = owner as? HasDefaultViewModelProviderFactory
        // The fragment's own default factory covers owners that provide none.
        return owner2?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
