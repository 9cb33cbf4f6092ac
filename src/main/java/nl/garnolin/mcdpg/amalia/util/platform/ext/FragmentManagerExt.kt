/*
 * Shows a fragment in a container under a tag. If a fragment is already registered under that tag,
 * it is reused; otherwise the given instance, or a new one built from class and args, is added.
 * Each call commits its own transaction asynchronously.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

public fun FragmentManager.show(
    fragmentTag: String,
    @IdRes containerViewId: Int,
    fragment: Fragment
) {
    val fragmentTransaction = this.beginTransaction()
    val existingFragment = this.findFragmentByTag(fragmentTag)
    // When the tag already exists, the passed fragment is ignored and the existing one replaces
    // the container content.
    existingFragment?.also {
        fragmentTransaction.replace(containerViewId, it, fragmentTag)
    } ?: fragmentTransaction.replace(containerViewId, fragment, fragmentTag)
    fragmentTransaction.commit()
}

public fun <T : Fragment> FragmentManager.show(
    fragmentTag: String,
    @IdRes containerViewId: Int,
    fragmentClass: Class<T>,
    args: Bundle
) {
    val fragmentTransaction = this.beginTransaction()
    val fragment = this.findFragmentByTag(fragmentTag)
    fragment?.also {
        fragmentTransaction.replace(containerViewId, it, fragmentTag)
    } ?: fragmentTransaction.replace(containerViewId, fragmentClass, args, fragmentTag)
    fragmentTransaction.commit()
}
