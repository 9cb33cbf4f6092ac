package com.pritefen.extension

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws a plain [width] border in [color] around the content. */
fun Modifier.drawBorder(color: Color, width: Dp = 1.dp): Modifier = border(width, color)
