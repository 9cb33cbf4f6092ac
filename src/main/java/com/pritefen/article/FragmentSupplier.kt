package com.pritefen.article

import androidx.fragment.app.Fragment

/**
 * Stable supplier that always returns the same fragment instance.
 */
class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same instance on every call.
     */
    override fun invoke(): Fragment = fragment
}
