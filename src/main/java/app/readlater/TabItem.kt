/*
 * Pairs a tab's title value with the composable that draws its screen.
 */
package app.readlater

import androidx.compose.runtime.Composable

data class TabItem(val title: Int,
                   val screen: @Composable () -> Unit)
