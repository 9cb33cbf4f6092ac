package nl.garnolin.mcdpg.amalia.common.compose.animation

import D.AnimatedVisibility
import a1.x0_2
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.k
import androidx.compose.animation.w
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
public fun <T> NullableAnimatedVisibility(
    value: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + k(),
    exit: ExitTransition = w() + fadeOut(),
    content: @Composable (T) -> Unit,
) {
    // Holds on to the last non-null value so the content can still be shown while animating out
    val cachedValue: x0_2<T?> = remember { x0_2() }
    // When value turns null the cached value is kept, so the exit animation still has content to
    // draw; a new non-null value replaces it.
    cachedValue.b(value ?: cachedValue.a())

    // Visibility follows the live value, not the cache, so a null value always starts the exit
    // transition.
    AnimatedVisibility(
        visible = value != null,
        modifier = modifier,
        enter = enter,
        exit = exit,
    ) { cachedValue.a()?.let { content(it) } }
}
