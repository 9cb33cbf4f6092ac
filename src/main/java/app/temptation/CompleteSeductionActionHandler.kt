/*
 * Calls the supplied callback only for login and register actions, and ignores every other action
 * type.
 */
package app.temptation

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType

class CompleteSeductionActionHandler(private val completeSeductionScreen: () -> Unit) : ActionHandler {
    override fun handle(action: Action, templateId: String) {
        when(action.type) {
            ActionType.login, ActionType.register -> completeSeductionScreen()
            else -> Unit
        }
    }

}
