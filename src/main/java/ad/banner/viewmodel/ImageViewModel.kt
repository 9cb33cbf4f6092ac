/*
 * Renders a native-ad image in Compose. The painter is a bundled drawable named by assetRefAndroid
 * or, failing that, one from the ImagePainterProvider built with the placeholder. Padding, size,
 * content scale, border, corner clipping and background all come from the NativeAdModel.Image. A
 * remembered isFallbackImageShown flag gates both the border and the call to onClick from the
 * positioning callback; it is set when the drawable is found or when the provider's callback runs.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.nativead.DefaultImagePainterProvider
import app.nativead.ImagePainterProvider
import be.pellatix.advertising.banner.xandr.model.ContentMode
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class ImageViewModel(
  private val nativeAdModel: NativeAdModel.Image,
  private val placeholder: String?,
  private val onClick: (() -> Unit)?,
  private val imagePainterProvider: ImagePainterProvider = DefaultImagePainterProvider()
) : NativeAdComposable() {

  @Composable
  override fun ComposedView(modifier: Modifier) {
    // Remembered across recompositions, so once set to true it stays true for this composition;
    // nothing here sets it back to false.
    var isFallbackImageShown by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val density = LocalDensity.current
    // A cornerRadius of 8.7 truncates to 8, which at density 2.0 becomes 16f;
    // RoundedCornerShape(Float) treats that as a pixel size.
    val cornerRadiusPx = with(density) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
    var nativePainter: Painter? = null
    val nativeSrc = nativeAdModel.assetRefAndroid
    // A null assetRefAndroid skips the lookup and yields 0, the same result as a name with no
    // matching drawable.
    val nativeResId = nativeSrc?.let {
      context.resources.getIdentifier(it, "drawable", context.packageName)
    } ?: 0
    if (nativeResId != 0) {
      isFallbackImageShown = true
      // If no drawable with this name exists, getIdentifier returns 0 and the provider is used
      // instead.
      nativePainter = painterResource(nativeResId)
    }

    // The provider is asked for a painter only when no bundled drawable was found; its callback
    // marks the image as shown.
    val painter = nativePainter
      ?: imagePainterProvider.provide(context, placeholder) {
        isFallbackImageShown = true
      }

    // The when has no else, so a new ContentMode value would stop this expression from compiling
    // until it is mapped here.
    val contentScale = when (nativeAdModel.contentMode) {
      ContentMode.fit -> ContentScale.Fit
      ContentMode.fill -> ContentScale.Crop
    }

    val onClickCallback = onClick
    val imageModifier = modifier
      .padding(
        start = nativeAdModel.padding.left.dp,
        top = nativeAdModel.padding.top.dp,
        end = nativeAdModel.padding.right.dp,
        bottom = nativeAdModel.padding.bottom.dp
      )
      // Fires the callback once the image is shown and laid out with a visible height
      .onGloballyPositioned { coordinates ->
        if (isFallbackImageShown && coordinates.size.height > 0) {
          onClickCallback?.invoke()
        }
      }
      .then(
        nativeAdModel.size?.width?.let {
          Modifier.width(it.toDouble().dp)
        } ?: Modifier.fillMaxWidth()
      )
      .then(
        nativeAdModel.size?.height?.let {
          Modifier.height(it.toDouble().dp)
        } ?: Modifier
      )
      .then(
        when (nativeAdModel.contentMode) {
          // This comes after any explicit width or height, which still constrains it: with
          // width(120.dp) set above, fillMaxWidth still yields 120 dp.
          ContentMode.fit -> Modifier.fillMaxWidth()
          ContentMode.fill -> Modifier.fillMaxHeight()
        }
      )
      .then(
        if (isFallbackImageShown) {
          // The border width truncates like the radius, so a borderWidth of 1.9 gives 1 dp.
          Modifier.border(
            width = nativeAdModel.borderWidth.toInt().dp,
            color = buildColor(nativeAdModel.borderColor),
            shape = RoundedCornerShape(cornerRadiusPx)
          )
        } else {
          null
        } ?: Modifier
      )

    // Clipping comes before the background, so the background colour fills only the rounded shape
    // that the border outlines.
    Image(
      painter = painter,
      contentDescription = "",
      modifier = imageModifier
        .clip(RoundedCornerShape(cornerRadiusPx))
        .background(buildColor(nativeAdModel.backgroundColor)),
      contentScale = contentScale
    )
  }
}
