/*
 * Wraps a LifecycleOwner so callers can run code once when its lifecycle is destroyed. The private
 * constructor leaves forLifecycleOwner as the only way to create one.
 */
package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle a view binding lives in, e.g. a fragment's view lifecycle: when it is destroyed
 * the binding is let go.
 */
public class ViewBindingLifecycle private constructor(private val lifecycleOwner: LifecycleOwner) {

    public fun doOnDestroy(block: () -> Unit) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The observer removes itself first. The block therefore runs once per doOnDestroy
                // call, and the observer does not stay on the lifecycle.
                owner.lifecycle.removeObserver(this)
                block()
            }
        })
    }

    public companion object {
        public fun forLifecycleOwner(lifecycleOwner: LifecycleOwner): ViewBindingLifecycle =
            ViewBindingLifecycle(lifecycleOwner)
    }
}
