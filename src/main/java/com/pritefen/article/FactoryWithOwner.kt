/*
 * Resolves which ViewModelProvider.Factory creates the view model. It prefers the lazily obtained
 * owner's default, with the fragment's default as the fallback.
 */
package com.pritefen.article

import kotlin.jvm.functions.Function0
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

internal class FactoryWithOwner(private val fragment: Fragment, private val lazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's default factory, else the fragment's.
        val owner = lazy.value
        // The safe cast means an owner lacking a default factory never throws here. That owner
        // simply defers to the fragment, so the result is never null.
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
