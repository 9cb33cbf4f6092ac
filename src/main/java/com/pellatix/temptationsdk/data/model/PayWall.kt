/*
 * Sealed base whose concrete subclasses must supply id, position, view and scrollable.
 */
package com.pellatix.temptationsdk.data.model

sealed class PayWall {
    abstract val id: String
    abstract val position: Position
    abstract val view: TemptationView
    abstract val scrollable: Boolean
}
