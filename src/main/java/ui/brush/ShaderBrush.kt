package ui.brush

import android.graphics.Shader
import androidx.compose.ui.geometry.Size

/**
 * A ShaderBrush applies a Shader created for the draw size to a Paint object. The shader is
 * cached and only recreated when the size changes; an empty size clears it.
 */
abstract class ShaderBrush : Brush() {

    private var cachedShader: Shader? = null
    private var cachedSize: Size = Size.Unspecified

    final override fun applyTo(size: Size, paint: Paint, alpha: Float) {
        val shader = cachedShader.let {
            // A new shader is built only on a first call or a size change; same size reuses the
            // cached one.
            if (it == null || cachedSize != size) {
                // Empty sizes cannot hold a gradient, so the cache is reset and the paint gets no
                // shader.
                if (size.isEmpty()) {
                    cachedSize = Size.Unspecified
                    cachedShader = null
                    return@let null
                } else {
                    val s = createShader(size)
                    cachedShader = s
                    cachedSize = size
                    return@let s
                }
            } else {
                return@let it
            }
        }
        paint.apply {
            // The paint color is forced to black so the shader alone sets the drawn colors.
            if (color != Color.Black) {
                color = Color.Black
            }
            if (this.shader != shader) {
                this.shader = shader
            }

            if (this.alpha != alpha) {
                this.alpha = alpha
            }
        }
    }

    internal abstract fun createShader(size: Size): Shader
}
