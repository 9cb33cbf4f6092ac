package app.ui.util

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Room at the end of a screen for the system's navigation bar. */
@Composable
fun BottomInset() = Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
