/*
 * Animates content in when a nullable value becomes non-null and out when it turns null, handing
 * the content a remembered copy of the last non-null value so it can still be drawn while it
 * leaves.
 */
package nl.garnolin.mcdpg.amalia.common.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref

@Composable
public fun <T> NullableAnimatedVisibility(
    value: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    content: @Composable (T) -> Unit,
) {
    // Holds on to the last non-null value so the content can still be shown while animating out
    val cachedValue: Ref<T?> = remember { Ref() }
    // A non-null value replaces the cache and null keeps it, so going from "A" to null still
    // renders "A" while the content fades and shrinks out.
    cachedValue.value = value ?: cachedValue.value

    // Visibility follows the live value while the content reads the cache; the ?.let skips the
    // content when nothing has been cached yet.
    AnimatedVisibility(
        visible = value != null,
        modifier = modifier,
        enter = enter,
        exit = exit,
    ) { cachedValue.value?.let { content(it) } }
}
