/*
 * Provides one shared composable lambda that emits no UI content.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.runtime.Composable

val `multipleSessionsLambda1`: @Composable () -> Unit = {
    Unit
}
