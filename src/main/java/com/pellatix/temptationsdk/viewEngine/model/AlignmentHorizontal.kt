/*
 * Horizontal placement choices for content: center, left or right.
 */
package com.pellatix.temptationsdk.viewEngine.model

enum class AlignmentHorizontal {
    center, left, right
}
