/*
 * These are the outcomes of the logout warning, and the activity treats only Logout as confirming
 * and the rest as declining.
 */
package net.pellatix.pipoidcsdk.dialogs

sealed class SsoLogoutWarningResult {
    data object Cancel : SsoLogoutWarningResult()
    data object Logout : SsoLogoutWarningResult()
    data object Close : SsoLogoutWarningResult()
    data object Dismissed : SsoLogoutWarningResult()
}
