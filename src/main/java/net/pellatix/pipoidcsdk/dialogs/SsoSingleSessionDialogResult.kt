/*
 * These are the four choices the single-session popup reports to its activity.
 */
package net.pellatix.pipoidcsdk.dialogs

sealed class SsoSingleSessionDialogResult {
    data object Cancel : SsoSingleSessionDialogResult()
    data object NewLogin : SsoSingleSessionDialogResult()
    data object CloseButton : SsoSingleSessionDialogResult()
    data object Dismissed : SsoSingleSessionDialogResult()
}
