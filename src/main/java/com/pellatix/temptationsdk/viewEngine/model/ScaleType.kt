/*
 * Maps each of the four scale modes to an Android ImageView scale type that can be applied
 * directly to an image view.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.widget.ImageView

enum class ScaleType {
    center,
    fill,
    fit,
    stretch;

    fun toImageViewScaleType(): ImageView.ScaleType {
        // The when covers every constant with no else branch, so adding a constant fails to
        // compile until it gets a mapping.
        return when (this) {
            center -> ImageView.ScaleType.CENTER
            fill -> ImageView.ScaleType.CENTER_CROP
            fit -> ImageView.ScaleType.FIT_CENTER
            stretch -> ImageView.ScaleType.FIT_XY
        }
    }
}
