package com.pritefen.article

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the extras of an explicit extras producer if one is specified and yields them,
 * otherwise falls back to the host activity's default CreationExtras.
 */
class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The producer is invoked on every call and its result is never cached.
     */
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            // Typed as nullable so that a producer returning null still falls back to the
            // activity.
            val extras: CreationExtras? = producer.invoke()
            if (extras != null) {
                return extras
            }
        }

        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
