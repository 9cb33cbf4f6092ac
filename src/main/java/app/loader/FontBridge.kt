@file:JvmName("v_2")

package app.loader

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Compose's Font(resId, weight, style, loadingStrategy) under a name javac can call: the decompiled
 * brand/BrandSpecificAttributes.java calls it as v_2.b with the compiled default-arguments form
 * (a bit of mask set: 2 weight, 4 style, 8 loading strategy take their defaults).
 */
fun b(resId: Int, weight: FontWeight?, style: Int, loadingStrategy: Int, mask: Int, marker: Any?): Font = Font(
    resId,
    if (mask and 2 != 0) FontWeight.Normal else weight!!,
    if (mask and 4 != 0) FontStyle.Normal else FontStyle(style),
    if (mask and 8 != 0) FontLoadingStrategy.Blocking
    else listOf(FontLoadingStrategy.Blocking, FontLoadingStrategy.OptionalLocal, FontLoadingStrategy.Async).first { it.value == loadingStrategy },
)
