/*
 * Supplies the CreationExtras used to build a view model. A caller-given producer wins when it
 * returns non-null. Otherwise the owner's defaults are used, and failing those an empty set.
 */
package com.pritefen.article

import kotlin.jvm.functions.Function0
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

internal class CreationExtrasFallback(private val producer: Function0<CreationExtras?>?, private val lazy: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = producer
        // The owner lazy is read only when the producer is null or returns null, so a usable
        // producer result never resolves the owner.
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Falls back to the owner's default extras when the producer yields none.
        val owner = lazy.value
        // Owners that lack a default factory get CreationExtras.Empty, so the result is never
        // null.
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
