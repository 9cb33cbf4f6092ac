/*
 * Lays out the content with BoxMeasurePolicy, which makes the box as tall as the first child and
 * places every child at the top-left corner.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy

@Composable
fun CustomBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = boxMeasurePolicy()
    )
}

fun boxMeasurePolicy(): MeasurePolicy = BoxMeasurePolicy
