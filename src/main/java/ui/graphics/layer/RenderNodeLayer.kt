/*
 * Wraps one android.view.RenderNode as a graphics layer. Each transform setter stores its value in
 * a field and pushes it to the node, and most getters answer from those fields rather than from
 * the node. draw records a display list by pointing the canvas holder and CanvasDrawScope at the
 * node's recording canvas, running the caller's block and then restoring their earlier state.
 * drawInto replays the node onto a display-list canvas. Clip and compositing flags on the node are
 * recomputed from the clip, outline, blend mode and color filter fields. The first instance
 * created in the process also writes every node property back once.
 */
package ui.graphics.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.CanvasHolder
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import java.util.concurrent.atomic.AtomicBoolean

/**
 * canvasHolder and drawParams are reused across draw calls, and draw puts back the canvas and draw
 * context it replaced.
 */
class RenderNodeLayer(
    view: View,
    private val layerId: Long,
    private val canvasHolder: CanvasHolder = CanvasHolder(),
    private val drawParams: CanvasDrawScope = CanvasDrawScope()
) : GraphicsLayer {

    /**
     * This is the requested clipping. The effective flags are derived from it in clipRenderNode.
     */
    private var clipEnabled = false

    /**
     * These hold the last flags sent to the node, so clipRenderNode calls the node only when a
     * flag actually changes.
     */
    private var appliedClipToBounds = false

    private var appliedClipToOutline = false

    /**
     * Handed to the node by every branch of applyCompositingStrategy.
     */
    private var layerPaint: Paint? = null

    /**
     * Cached so that getMatrix reuses one Matrix. Callers receive this shared instance, and the
     * next call overwrites it.
     */
    private var matrix: Matrix? = null

    // Whether an outline is currently set on the RenderNode
    private var hasOutline = false

    private var colorFilter: ColorFilter? = null

    // Set when the pivot is unspecified, so the pivot follows the center of the layer size
    private var usePivotCenter = true

    // Properties to back underlying RenderNode
    private var translationX = 0f
    private var translationY = 0f
    private var elevation = 0f
    private var rotationX = 0f
    private var rotationY = 0f
    private var rotation = 0f

    private val renderNode =
        RenderNode.create(
            "Compose",
            view
        )
    /**
     * Packed size with width in the high 32 bits and height in the low 32 bits, read this way in
     * draw, setPosition and setPivot.
     */
    private var size = IntSize.Zero
    /**
     * Set by configureOutline. draw records at least this large so that an outline bigger than the
     * layer still fits.
     */
    private var outlineSize = IntSize.Zero

    init {
        // Do a one time configuration of the underlying RenderNode for the first layer created
        if (firstInit.getAndSet(false)) {
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)

            applyShadowColors(renderNode)

            // Drops whatever display list the node holds, so it starts empty.
            discardDisplayList()
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }

        // This check runs on every construction, after the one-time block.
        if (creationFailed) throw NoClassDefFoundError()

        // Clipping starts off, which matches appliedClipToBounds starting false. configureClip
        // turns it on later through clipRenderNode.
        renderNode.setClipToBounds(false)

        // The constant is passed directly because compositingStrategy is declared below this block
        // and is not yet initialized when it runs. layerPaint, declared above, is already null at
        // this point.
        applyCompositingStrategy(CompositingStrategy.Companion.auto)
    }

    /**
     * This is the requested strategy. updateLayer may still put the node into offscreen mode when
     * requiresLayer is true.
     */
    private var compositingStrategy = CompositingStrategy.Companion.auto
    private var blendMode = BlendMode.SrcOver
    private var alpha = 1.0f
    /**
     * A packed pivot. The unspecified value makes setPivot fall back to the center of the size.
     */
    private var pivot = Velocity.Companion.unspecified
    private var scaleX = 1.0f
    private var scaleY = 1.0f

    // Ambient and Spot shadows aren't supported on SDKs < P
    private var ambientShadowColor = Color.Black
    private var spotShadowColor = Color.Black

    /**
     * Stored as given here. setCameraDistance sends the negated value to the node.
     */
    private var cameraDistance = 8.0f
    /**
     * Cleared at the end of each draw that finishes without throwing, and set back only through
     * setNeedsRedraw.
     */
    private var needsRedraw = true

    override fun setElevation(elevation: Float) {
        this.elevation = elevation
        renderNode.setElevation(elevation)
    }

    override fun getTranslationY(): Float {
        return translationY
    }

    override fun getTranslationX(): Float {
        return translationX
    }

    override fun getRotationX(): Float {
        return rotationX
    }

    override fun getScaleY(): Float {
        return scaleY
    }

    override fun draw(
        density: Density,
        layoutDirection: LayoutDirection,
        layer: GraphicsContext,
        block: (DrawScope) -> Unit
    ) {
        // The recording area takes the larger of size and outlineSize on each axis. For example, a
        // size of 100x40 with an outline of 120x30 records a 120x40 area.
        val canvas = renderNode.start(
            Math.max((size shr 32).toInt(), (outlineSize shr 32).toInt()),
            Math.max((size and 0xffffffffL).toInt(), (outlineSize and 0xffffffffL).toInt())
        )
        try {
            val holder = canvasHolder
            // The holder's canvas is swapped to the node's recording canvas here and swapped back
            // after the block has run.
            val previousCanvas = holder.androidCanvas.internalCanvas
            holder.androidCanvas.setInternalCanvas(canvas)
            val drawCanvas = holder.androidCanvas
            val drawScope: DrawScope = drawParams
            val drawSize = size.toSize()

            // The draw context state is saved so it can be restored in the finally below, even if
            // the block throws.
            val previousDensity = drawScope.drawContext.getDensity()
            val previousLayout = drawScope.drawContext.getLayoutDirection()
            val previousCanvasN = drawScope.drawContext.getCanvas()
            val previousBounds = drawScope.drawContext.getSize()
            val previousGraphicsLayer = drawScope.drawContext.getGraphicsLayer()

            drawScope.drawContext.setDensity(density)
            drawScope.drawContext.setLayoutDirection(layoutDirection)
            drawScope.drawContext.setCanvas(drawCanvas)
            drawScope.drawContext.setSize(drawSize)
            drawScope.drawContext.setGraphicsLayer(layer)

            // save and restore around the block undo any transforms or clips the block leaves on
            // the canvas.
            drawCanvas.save()
            try {
                block.invoke(drawScope)
            } finally {
                drawCanvas.restore()
                val context = drawScope.drawContext
                context.setDensity(previousDensity)
                context.setLayoutDirection(previousLayout)
                context.setCanvas(previousCanvasN)
                context.setSize(previousBounds)
                context.setGraphicsLayer(previousGraphicsLayer)
            }
            holder.androidCanvas.setInternalCanvas(previousCanvas)
        } finally {
            // end must pair with start to finish the recording, so it runs even when drawing
            // throws.
            renderNode.end(canvas)
        }
        setNeedsRedraw(false)
    }

    override fun getRenderEffect(): RenderEffect? {
        return null
    }

    override fun getCompositingStrategy(): Int {
        return compositingStrategy
    }

    override fun setPosition(left: Int, top: Int, size: Long) {
        // size is packed the same way as the size field. For example, width 200 and height 80 give
        // bounds from (left, top) to (left+200, top+80).
        val width = (size shr 32).toInt()
        val height = (size and 0xffffffffL).toInt()
        renderNode.setLeftTopRightBottom(
            left,
            top,
            left + width,
            top + height
        )
        // The pivot is recentred only when the size changes and the pivot is unspecified. A size
        // of 200x80 puts the pivot at (100, 40).
        if (!IntSize.equals(this.size, size)) {
            if (usePivotCenter) {
                renderNode.setPivotX(width / 2.0f)
                renderNode.setPivotY(height / 2.0f)
            }
            this.size = size
        }
    }

    override fun getAmbientShadowColor(): Long {
        return ambientShadowColor
    }

    /**
     * The canvas's native canvas must be a DisplayListCanvas, otherwise this cast throws a
     * ClassCastException.
     */
    override fun drawInto(canvas: Canvas) {
        (ColorKt.getNativeCanvas(canvas) as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun getSpotShadowColor(): Long {
        return spotShadowColor
    }

    override fun getMatrix(): Matrix {
        var m = matrix
        if (m == null) {
            m = Matrix()
            matrix = m
        }
        // The node's current transform is copied into the cached matrix on each call, so the
        // result reflects the latest setters.
        renderNode.getMatrix(m)
        return m
    }

    override fun setNeedsRedraw(value: Boolean) {
        needsRedraw = value
    }

    override fun configureOutline(outline: Outline?, outlineSize: Long) {
        // outlineSize feeds draw's recording area, and hasOutline chooses between outline clipping
        // and bounds clipping.
        this.outlineSize = outlineSize
        renderNode.setOutline(outline)
        hasOutline = outline != null
        clipRenderNode()
    }

    override fun setPivot(pivot: Long) {
        this.pivot = pivot
        // An unspecified pivot makes the layer pivot around the center of its size
        if ((pivot and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            usePivotCenter = true
            renderNode.setPivotX((size shr 32).toInt() / 2.0f)
            renderNode.setPivotY((size and 0xffffffffL).toInt() / 2.0f)
            return
        }
        usePivotCenter = false
        // Otherwise each half holds the raw bits of a float: the high half is the x pivot and the
        // low half is the y pivot.
        renderNode.setPivotX(Float.fromBits((pivot shr 32).toInt()))
        renderNode.setPivotY(Float.fromBits((pivot and 0xffffffffL).toInt()))
    }

    override fun setCompositingStrategy(compositingStrategy: Int) {
        this.compositingStrategy = compositingStrategy
        // updateLayer may still force offscreen mode, even though the requested value is stored as
        // given.
        updateLayer()
    }

    override fun getElevation(): Float {
        return elevation
    }

    override fun getAlpha(): Float {
        return alpha
    }

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
        renderNode.setAlpha(alpha)
    }

    override fun setTranslationY(translationY: Float) {
        this.translationY = translationY
        renderNode.setTranslationY(translationY)
    }

    override fun setScaleX(scaleX: Float) {
        this.scaleX = scaleX
        renderNode.setScaleX(scaleX)
    }

    override fun getCameraDistance(): Float {
        return cameraDistance
    }

    override fun setCameraDistance(cameraDistance: Float) {
        this.cameraDistance = cameraDistance
        // The node receives the negated distance, while getCameraDistance returns the value as it
        // was passed in.
        renderNode.setCameraDistance(-cameraDistance)
    }

    override fun setRotationX(rotationX: Float) {
        this.rotationX = rotationX
        renderNode.setRotationX(rotationX)
    }

    override fun setRotationY(rotationY: Float) {
        this.rotationY = rotationY
        renderNode.setRotationY(rotationY)
    }

    override fun getColorFilter(): ColorFilter? {
        return colorFilter
    }

    override fun setRotation(rotation: Float) {
        this.rotation = rotation
        renderNode.setRotation(rotation)
    }

    override fun setScaleY(scaleY: Float) {
        this.scaleY = scaleY
        renderNode.setScaleY(scaleY)
    }

    override fun setRenderEffect(renderEffect: RenderEffect?) {
    }

    override fun setTranslationX(translationX: Float) {
        this.translationX = translationX
        renderNode.setTranslationX(translationX)
    }

    override fun invalidateDisplayList() {
        discardDisplayList()
    }

    override fun getBlendMode(): Int {
        return blendMode
    }

    override fun getRotationY(): Float {
        return rotationY
    }

    override fun isValid(): Boolean {
        return renderNode.isValid()
    }

    override fun getRotation(): Float {
        return rotation
    }

    override fun setAmbientShadowColor(color: Long) {
        // Below Android P the call is ignored, and the stored color keeps its previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ambientShadowColor = color
            RenderNodeApi21VerificationHelper.INSTANCE.setAmbientShadowColor(
                renderNode,
                color.toArgb()
            )
        }
    }

    override fun getScaleX(): Float {
        return scaleX
    }

    override fun configureClip(clip: Boolean) {
        clipEnabled = clip
        clipRenderNode()
    }

    fun discardDisplayList() {
        RenderNodeVerificationHelper.INSTANCE.discardDisplayList(renderNode)
    }

    override fun setSpotShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spotShadowColor = color
            RenderNodeApi21VerificationHelper.INSTANCE.setSpotShadowColor(
                renderNode,
                color.toArgb()
            )
        }
    }

    fun isClipEnabled(): Boolean {
        return clipEnabled
    }

    private fun applyShadowColors(node: RenderNode) {
        // Writes each shadow color back with its current value. Nothing happens below P.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val helper = RenderNodeApi21VerificationHelper.INSTANCE
            helper.setAmbientShadowColor(node, helper.getAmbientShadowColor(node))
            helper.setSpotShadowColor(node, helper.getSpotShadowColor(node))
        }
    }

    private fun clipRenderNode() {
        // When clipping is enabled, exactly one mode applies: the outline if one is set, otherwise
        // the bounds. When clipping is disabled, both are off.
        val clipToBounds = isClipEnabled() && !hasOutline
        val clipToOutline = isClipEnabled() && hasOutline

        if (clipToBounds != appliedClipToBounds) {
            appliedClipToBounds = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != appliedClipToOutline) {
            appliedClipToOutline = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    private fun updateLayer() {
        // requiresLayer forces offscreen mode for a blend mode other than SrcOver or for any color
        // filter, even when auto or modulateAlpha was requested.
        if (requiresLayer()) {
            applyCompositingStrategy(CompositingStrategy.Companion.offscreen)
        } else {
            applyCompositingStrategy(getCompositingStrategy())
        }
    }

    private fun applyCompositingStrategy(compositingStrategy: Int) {
        // offscreen uses a hardware layer. modulateAlpha uses no layer and reports no overlapping
        // rendering, so alpha is applied to each draw directly. Any other value, including auto,
        // uses no layer but reports overlapping rendering.
        if (CompositingStrategy.equals(compositingStrategy, CompositingStrategy.Companion.offscreen)) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        } else if (CompositingStrategy.equals(compositingStrategy, CompositingStrategy.Companion.modulateAlpha)) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    // An offscreen layer is needed for offscreen compositing, a non-default blend mode or a color filter
    private fun requiresLayer(): Boolean {
        return CompositingStrategy.equals(getCompositingStrategy(), CompositingStrategy.Companion.offscreen) ||
            !BlendMode.equals(getBlendMode(), BlendMode.SrcOver) ||
            getColorFilter() != null
    }

    companion object {
        /**
         * Shared by every instance, so the one-time block in init runs once per process.
         */
        private val firstInit = AtomicBoolean(true)
        private var creationFailed = false
    }
}
