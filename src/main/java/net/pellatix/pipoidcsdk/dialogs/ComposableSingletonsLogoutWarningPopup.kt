/*
 * Holds fixed composable lambdas for the logout warning popup. Two are RowScope content slots that
 * render centered 16sp, weight-600 label text. One emits nothing, and one renders
 * LogoutWarningPopup with the light appearance, a fixed brand string and drawable. Being top-level
 * vals, each lambda is created once and reused.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.ui.Appearance

val `logoutWarningLambda1`: @Composable RowScope.() -> Unit = {
    Text(
        "Ik wil ingelogd blijven",
        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(600), textAlign = TextAlign.Center)
    )
}
val `logoutWarningLambda2`: @Composable RowScope.() -> Unit = {
    Text(
        "Uitloggen",
        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(600), textAlign = TextAlign.Center)
    )
}
val `logoutWarningLambda3`: @Composable () -> Unit = {
    Unit
}
/**
 * Constructs a new SsoLogoutWarningViewModel on every invocation, so no view-model state carries
 * over between runs.
 */
val `logoutWarningLambda4`: @Composable () -> Unit = {
    LogoutWarningPopup(SsoLogoutWarningViewModel(), Appearance.LIGHT, "brand.example", R.drawable.dpg_account)
}
