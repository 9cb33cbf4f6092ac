/*
 * Holds two fixed spacer lambdas for lazy list items, a 12 dp vertical gap and a 50 dp square;
 * being object vals, each reference returns the same lambda instance.
 */
package menu.sections

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SectionsMenuSingletons {
    val smallSpacerLambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(12.dp)) }
    val largeSpacerLambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(50.dp)) }
}
