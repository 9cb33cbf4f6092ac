/*
 * Walks a Context's chain of ContextWrapper base contexts to find the hosting activity, returning
 * null when the chain ends without one. requireComponentActivity turns that null into an
 * IllegalStateException.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * A null receiver fails the type check, is not a ContextWrapper, and so returns null at once; a
 * null base context also stops the walk.
 */
public fun Context?.activity(): AppCompatActivity? {
    var context = this
    while (context !is AppCompatActivity) {
        context = if (context is ContextWrapper) {
            context.baseContext ?: return null
        } else {
            return null
        }
    }
    return context
}

public fun Context.componentActivity(): ComponentActivity? {
    var context = this
    while (context !is ComponentActivity) {
        context = if (context is ContextWrapper) {
            context.baseContext
        } else {
            return null
        }
    }
    return context
}

public fun Context.requireComponentActivity(): ComponentActivity {
    return componentActivity() ?: throw IllegalStateException("No ComponentActivity found")
}
