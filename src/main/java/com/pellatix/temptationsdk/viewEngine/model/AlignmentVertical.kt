package com.pellatix.temptationsdk.viewEngine.model

/**
 * Lowercase constant names are kept as they stand, so renaming changes serialized values.
 */
internal enum class AlignmentVertical {
    center, top, bottom
}
