/*
 * Implements Kotlin's Lazy with a value that can be reset. Reading value inflates and caches a
 * binding, and the observer it registers on the ViewBindingLifecycle clears the cache on destroy.
 */
package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Inflates a view binding on first access and keeps it until the lifecycle given by
 * [lifecycleProvider] is destroyed; the next access after that inflates a new one.
 *
 * @param contextProvider The context to inflate with, asked for at inflation time.
 * @param lifecycleProvider The lifecycle the binding lives in, asked for at inflation time.
 * @param inflate The binding's inflate function.
 * @param parent The parent the layout is inflated for (not attached to), or null.
 */
public class ViewBindingLazy<T : ViewBinding>(
    private val contextProvider: () -> Context,
    private val lifecycleProvider: () -> ViewBindingLifecycle,
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> T,
    private val parent: ViewGroup?,
) : Lazy<T> {

    private var binding: T? = null

    /**
     * Both providers are called again on every inflation. After a destroy, the new binding
     * therefore uses the current context and lifecycle, and one observer is registered per
     * inflation.
     */
    override val value: T
        get() = binding ?: inflate(LayoutInflater.from(contextProvider()), parent, false).also { created ->
            binding = created
            lifecycleProvider().doOnDestroy { binding = null }
        }

    /**
     * Unlike a plain lazy, this becomes false again once the lifecycle is destroyed.
     */
    override fun isInitialized(): Boolean = binding != null
}
