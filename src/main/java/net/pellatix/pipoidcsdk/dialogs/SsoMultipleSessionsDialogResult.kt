/*
 * Names the four outcomes the session popup can record, which the activity maps to login results.
 */
package net.pellatix.pipoidcsdk.dialogs

sealed class SsoMultipleSessionsDialogResult {
    data object Selected: SsoMultipleSessionsDialogResult()
    data object Cancel: SsoMultipleSessionsDialogResult()
    data object Dismissed: SsoMultipleSessionsDialogResult()
    data object NewLogin: SsoMultipleSessionsDialogResult()
}
