/*
 * Supplies the ViewModel factory of the fragment's host activity on each call; requireActivity
 * throws if the fragment is not attached.
 */
package com.pritefen.article

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the host activity's default ViewModelProvider.Factory.
 */
class ActivityViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
