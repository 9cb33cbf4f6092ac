package app.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.navstack.NavStackRegistry
import app.navstack.StackObserver
import com.pritefen.R

/**
 * [StackObserver] that registers itself with [NavStackRegistry] when its lifecycle owner is
 * created and unregisters when the owner is destroyed.
 */
class NavStackGuard(
    private val onStackExhaustedAction: () -> Unit,
    private val navController: NavController
) : StackObserver, DefaultLifecycleObserver {

    /**
     * Top-level destinations are main, region and city fragments; they mark where back navigation
     * reaches the stack root.
     */
    private val topLevelDestinationIds = hashSetOf(
        R.id.mainFragment,
        R.id.regionationaalFragment,
        R.id.stadFragment
    )

    /**
     * Registration follows the owner's lifecycle; onDestroy removes it so the registry does not
     * keep a destroyed screen's guard.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        NavStackRegistry.instance.register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        NavStackRegistry.instance.unregister(this)
    }
}
