package com.pritefen.article

/**
 * A function which returns false.
 */
object ReturnFalseSupplier: () -> Boolean {
    /**
     * Usable wherever a () -> Boolean is required and the answer must be a constant false.
     */
    override fun invoke(): Boolean = false
}
