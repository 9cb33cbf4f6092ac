/*
 * Vertical placement choices for content: center, top or bottom.
 */
package com.pellatix.temptationsdk.viewEngine.model

enum class AlignmentVertical {
    center, top, bottom
}
