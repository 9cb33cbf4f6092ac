package com.pritefen.article

import kotlin.jvm.functions.Function0
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

/**
 * Supplies the store on each call rather than caching it, so the owner is resolved only when a
 * store is first asked for.
 */
internal class ViewModelStoreSource(private val lazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Resolves the lazily created owner and hands out its store.
        return lazy.value.viewModelStore
    }
}
