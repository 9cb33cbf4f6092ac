package com.pritefen.article

import functions.Action2
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import lazyvalue.LazyValue

/**
 * Supplies the store on each call rather than caching it, so the owner is resolved only when a
 * store is first asked for.
 */
internal class ViewModelStoreSource(private val lazy: LazyValue<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Action2<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Resolves the lazily created owner and hands out its store.
        return FragmentViewModelLazyKt.a(lazy).viewModelStore
    }
}
