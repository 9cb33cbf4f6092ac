/*
 * Shows the given Android view through PayWall followed by a 10dp spacer, and renders nothing when
 * the view is null.
 */
package app.article.components

import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ViewItem(
    private val view: View?
) {
    @Composable
    fun renderView(lazyItemScope: LazyItemScope) {
        if (view != null) {
            PayWall(view)
            Spacer(
                Modifier.height(10.dp)
            )
        }
    }
}
