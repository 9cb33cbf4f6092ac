/*
 * Helpers on a view tree. One measures and lays out each direct child to exactly fill the parent's
 * measured size. The other collects a group and all nested ViewGroups, depth first.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.view.View
import android.view.ViewGroup

private fun View.forceLayout(parent: ViewGroup) {
    measure(
        View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
    )
    // The child is placed at its own origin, 0,0, using the size just measured.
    layout(0, 0, measuredWidth, measuredHeight)
}

public fun ViewGroup.forceLayoutChildren() {
    for (index in 0 until childCount) {
        val childView = getChildAt(index)
        childView.forceLayout(this)
    }
}

public fun ViewGroup.getAllViews(): List<View> {
    val views: MutableList<View> = mutableListOf()
    views.add(this)
    // A group with no children yields a list holding only itself.
    if (childCount == 0) {
        return views
    }

    for (i in 0 until childCount) {
        // Only ViewGroup children are recursed into and added, so leaf views never appear in the
        // list.
        if (getChildAt(i) is ViewGroup) {
            val viewGroup = getChildAt(i) as ViewGroup
            views.addAll(viewGroup.getAllViews())
        }
    }

    return views
}
