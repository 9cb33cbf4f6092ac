package com.pritefen.article

import functions.Action2
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import lazyvalue.LazyValue

/**
 * Creation extras come from the producer when it is given and yields a value, otherwise from the
 * resolved owner.
 */
internal class CreationExtrasFallback(private val producer: Action2<viewmodel.OptInSource?>?, private val lazy: LazyValue<ViewModelStoreOwner>) : Lambda<viewmodel.OptInSource>(0), Action2<viewmodel.OptInSource> {
    override fun invoke(): viewmodel.OptInSource {
        val factoryPromise = producer
        if (factoryPromise != null) {
            val extras = factoryPromise.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Falls back to the owner's default extras when the producer yields none.
        val owner = FragmentViewModelLazyKt.a(lazy)
        // Owners lacking a default factory cannot supply extras, so this cast may yield null.
        val owner2 = owner as? HasDefaultViewModelProviderFactory
        // Owners without a default factory get the empty extras instance, so the result is never
        // null.
        return owner2?.defaultViewModelCreationExtras ?: viewmodel.OptInSource.Empty.INSTANCE
    }
}
