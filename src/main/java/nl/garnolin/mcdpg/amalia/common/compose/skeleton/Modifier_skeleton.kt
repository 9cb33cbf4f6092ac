package nl.garnolin.mcdpg.amalia.common.compose.skeleton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Creates a skeleton loading effect by applying a shimmer placeholder
 *
 * @param shape Shape of the skeleton element.
 * @param backgroundColor Background fill color for the skeleton.
 * @param highlightColor Highlight color of the shimmer.
 * @param isVisible Controls whether the skeleton is shown or hidden.
 * @param conditionalModification Optional function to apply additional modifiers conditionally.
 * @return A Modifier representing the skeleton shimmer loading effect.
 */
fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    backgroundColor: Color,
    highlightColor: Color,
    isVisible: Boolean,
    conditionalModification: (Modifier.() -> Modifier?)? = null
) =
    if (isVisible) {
        // isVisible is always true on this branch; hiding is handled by returning the receiver
        // unchanged instead.
        val modification = this.placeholder(
            isVisible,
            backgroundColor,
            shape,
            PlaceholderHighlight.shimmer(highlightColor)
        )
        // A null result from conditionalModification falls back to the plain placeholder modifier,
        // so the lambda may opt out by returning null.
        val updatedModifier = conditionalModification?.let { modification.it() } ?: modification
        // The skeleton content is hidden from accessibility services
        updatedModifier.clearAndSetSemantics { }
    } else {
        // When hidden, no placeholder or semantics change is applied, so the content stays
        // readable by accessibility services.
        this
    }
