/*
 * Makes a snackbar host state available through composition; the default applies only where no
 * value is provided.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

internal val LocalAmaliaSnackbarHostState = compositionLocalOf { SnackbarHostState() }
