/*
 * Draws into a layer at one alpha over a rectangle and returns the save count that restoreToCount
 * needs.
 */
package app.graphics;

import android.graphics.Canvas;

public abstract class CanvasLayers {

    public static int saveAlphaLayer(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
