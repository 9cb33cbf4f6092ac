/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.pritefen.article

import kotlin.jvm.functions.Function0
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class FragmentHolder(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
