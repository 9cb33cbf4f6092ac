/*
 * Defines two separate composable lambdas, each rendering only SessionListForPreview with no
 * arguments.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.runtime.Composable

val `popupSessionListLambda1`: @Composable () -> Unit = {
    SessionListForPreview()
}
val `popupSessionListLambda2`: @Composable () -> Unit = {
    SessionListForPreview()
}
