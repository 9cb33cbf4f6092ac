/*
 * An ActionDelegate whose handler does nothing, so actions passed to it are discarded.
 */
package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate

internal class DummyActionDelegate : ActionDelegate {
    override fun onActionEvent(action: Action) {}
}
