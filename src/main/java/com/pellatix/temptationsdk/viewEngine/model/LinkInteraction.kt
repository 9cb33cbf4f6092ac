/*
 * A contract for linking an inner action to an enclosing TView.
 */
package com.pellatix.temptationsdk.viewEngine.model

internal interface LinkInteraction {
    fun linkInnerAction(upperTView: TView)
}
