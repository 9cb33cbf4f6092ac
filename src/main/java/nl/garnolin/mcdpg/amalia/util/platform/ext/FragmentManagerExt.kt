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
    val fragmentTransaction = this.q()
    val existingFragment = this.l0(fragmentTag)
    // An existing fragment with this tag is reused and the new one is dropped, so the caller's
    // fragment may never be shown.
    existingFragment?.also {
        fragmentTransaction.replace(containerViewId, it, fragmentTag)
    } ?: fragmentTransaction.replace(containerViewId, fragment, fragmentTag)
    fragmentTransaction.g()
}

public fun <T : Fragment> FragmentManager.show(
    fragmentTag: String,
    @IdRes containerViewId: Int,
    fragmentClass: Class<T>,
    args: Bundle
) {
    val fragmentTransaction = this.q()
    val fragment = this.l0(fragmentTag)
    fragment?.also {
        fragmentTransaction.replace(containerViewId, it, fragmentTag)
    } ?: fragmentTransaction.replace(containerViewId, fragmentClass, args, fragmentTag)
    fragmentTransaction.g()
}
