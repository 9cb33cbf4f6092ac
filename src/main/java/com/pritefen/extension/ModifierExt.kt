/*
 * Compose modifiers that draw vertical scrim gradients over or under a composable, plus horizontal
 * padding taken from a resource. Each gradient modifier uses drawWithCache and onDrawWithContent
 * to draw the content and a full-size gradient rectangle. The modifiers differ in draw order, in
 * where the fade starts and in how opaque it ends.
 */
package com.pritefen.extension

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.res.dimensionResource

import com.pritefen.R

/*
 * Adds additional horizontal padding when app is running on a tablet.
 */
@Composable
fun Modifier.tabletHorizontalPadding(): Modifier {
  // The padding value comes entirely from the landscape_padding resource for the current
  // configuration.
  val horizontalDimen = dimensionResource(R.dimen.landscape_padding)
  return this.padding(horizontal = horizontalDimen)
}

/**
 * scrimAlpha serves as the gradient stop where the fade begins, not as an opacity: with 0.3 the
 * top 30% stays clear, and a black scrim then ramps to 0.85 alpha at the bottom.
 */
@Composable
fun Modifier.withGradient(
    scrimColor: Color = Color.Black,
    scrimAlpha: Float = 0.3f,
): Modifier = this.drawWithCache { cacheDimmedGradientDrawing(scrimColor, scrimAlpha) }

private fun CacheDrawScope.cacheDimmedGradientDrawing(scrimColor: Color, scrimAlpha: Float): DrawResult {
  val endAlpha = if (scrimColor == Color.Black) {
    0.85f // a black scrim ends slightly translucent
  } else {
    1f
  }
  return onDrawWithContent {
    scrim(scrimAlpha, scrimColor, endAlpha)
  }
}

private fun ContentDrawScope.scrim(
    startAlpha: Float,
    scrimColor: Color,
    endAlpha: Float,
) {
  drawContent() // draw content first
  val gradColors = arrayOf<Pair<Float, Color>>(
    startAlpha to scrimColor.copy(alpha = 0f),
    1f to scrimColor.copy(alpha = endAlpha)
  )
  val grad = Brush.verticalGradient(
    *gradColors
  )
  drawRect(grad)
}

/**
 * Same gradient, but painted under the content and ending fully opaque, so the content sits on top
 * of the scrim.
 */
@Composable
fun Modifier.withGradientBehindContent(
    scrimColor: Color = Color.Black,
    scrimAlpha: Float = 0.3f
): Modifier = this.drawWithCache { cacheGradientDrawing(scrimAlpha, scrimColor) }

private fun CacheDrawScope.cacheGradientDrawing(scrimStartAlpha: Float, scrimColor: Color): DrawResult =
  onDrawWithContent { drawGradientContent(scrimStartAlpha, scrimColor) }

private fun ContentDrawScope.drawGradientContent(
  scrimStartAlpha: Float,
  scrimColor: Color
) {
  val gradColors = arrayOf<Pair<Float, Color>>(
    scrimStartAlpha to scrimColor.copy(alpha = 0f),
    1f to scrimColor.copy(alpha = 1f)
  )
  val grad = Brush.verticalGradient(
    *gradColors
  )
  drawRect(grad)
  // Drawing the content last puts it above the gradient.
  drawContent()
}

/**
 * Draws the content with a gradient that fades into the scrim color
 * over the last fifth of its height.
 */
@Composable
fun Modifier.withInlineArticleGradient(scrimColor: Color = Color.Transparent) =
  this.drawWithCache { cacheInlineArticleGradient(scrimColor) }

/**
 * The end alpha is fixed at 1, so the fade reaches the solid scrim color; with the default
 * transparent color nothing visible is drawn.
 */
private fun CacheDrawScope.cacheInlineArticleGradient(scrimColor: Color): DrawResult =
  onDrawWithContent { drawFadeContent(scrimColor, 1f) }

private fun ContentDrawScope.drawFadeContent(
  scrimColor: Color,
  scrimEndAlpha: Float
) {
  drawContent()
  drawRect(
    Brush.verticalGradient(
      0.8f to scrimColor.copy(alpha = 0f),
      1f to scrimColor.copy(alpha = scrimEndAlpha),
    )
  )
}
