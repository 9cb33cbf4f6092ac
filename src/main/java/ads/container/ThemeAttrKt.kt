/*
 * Resolves a theme attribute into a fresh TypedValue, following references by default.
 */
package ads.container

import android.content.res.Resources
import android.util.TypedValue

fun Resources.Theme.resolveThemeAttr(attr: Int, resolveRef: Boolean = true): TypedValue {
    val outValue = TypedValue()
    this.resolveAttribute(attr, outValue, resolveRef)
    return outValue
}
