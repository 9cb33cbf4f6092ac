/*
 * Wraps a lazy-list item so that it can be removed either by swiping it from end to start or
 * through a custom accessibility action, and both paths call the same onDismiss callback.
 * AccessibleSwipeToDismiss first builds the item's modifier with withAccessibility, then hands it,
 * together with a dismiss state, to Material's SwipeToDismiss, which draws DismissItemBackground
 * behind the content as the content slides away.
 */
package app.readlater

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LazyItemScope.AccessibleSwipeToDismiss(
    accessibilityLabel: String,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // animateItem with both fade specs null keeps only the placement animation, so the surrounding
    // rows slide into the gap while this row neither fades in nor fades out.
    val finalModifier = withAccessibility(
        modifier = modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
        accessibilityLabel = accessibilityLabel,
        onDismiss = { onDismiss() }
    )
    // confirmStateChange returns true for every value, so each swipe that crosses the threshold
    // completes; onDismiss fires only for DismissedToStart, the one dismissed value reachable with
    // the EndToStart direction set below.
    val dismissState = rememberDismissState(
        confirmStateChange = {
            if (it == DismissValue.DismissedToStart) {
                onDismiss()
            }
            true
        }
    )
    SwipeToDismiss(
        state = dismissState,
        modifier = finalModifier,
        directions = setOf(DismissDirection.EndToStart),
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = { DismissItemBackground() },
        dismissContent = {
            content()
        }
    )
}

@Composable
private fun DismissItemBackground() {
    val backgroundColor = Color.Red

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundColor),
        contentAlignment = Alignment.CenterEnd
    ) {
        Text(
            text = stringResource(id = R.string.dismiss),
            modifier = Modifier.padding(end = 10.dp),
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp
            )
        )
    }
}

// Offers the dismiss action to accessibility services, where swiping is not available.
private fun withAccessibility(modifier: Modifier, accessibilityLabel: String, onDismiss: () -> Unit): Modifier {
    return modifier
        .semantics {
            customActions = listOf(
                CustomAccessibilityAction(
                    label = accessibilityLabel,
                    action = { onDismiss(); true })
            )
        }
}
