/*
 * Supplies a constant false, used as a navigate-up fallback listener.
 */
package com.pritefen.readlater

object FalseSupplier : () -> Boolean {

    override fun invoke(): Boolean = false
}
