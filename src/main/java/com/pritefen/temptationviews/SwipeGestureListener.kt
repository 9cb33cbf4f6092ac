/*
 * Turns a completed fling into one of four swipe directions and hands it to the subclass through
 * onSwipe; the other gesture callbacks are fixed stubs. The angle runs from the gesture's start
 * point to its end point with the screen's y axis flipped, so 0° points right and 90° points up.
 */
package com.pritefen.temptationviews

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.atan2

abstract class SwipeGestureListener : GestureDetector.OnGestureListener {

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // A missing start event falls back to the origin (0, 0).
        val x1 = e1?.x ?: 0f
        val y1 = e1?.y ?: 0f
        val x2 = e2.x
        val y2 = e2.y

        val dir = directionBetween(x1, y1, x2, y2)
        return onSwipe(dir)
    }

    /**
     * Returning true reports the down event as handled, so a view that forwards its touches here
     * keeps getting the move and up events that make up a fling.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {}

    abstract fun onSwipe(direction: Direction): Boolean

    private fun directionBetween(x1: Float, y1: Float, x2: Float, y2: Float): Direction {
        val angle = angleBetween(x1, y1, x2, y2)
        return Direction.fromAngle(angle)
    }

    private fun angleBetween(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // atan2 yields (-180°, 180°]; adding 180° twice and taking mod 360 maps it to [0°, 360°).
        // Example: start (0, 100), end (0, 0) gives atan2(100, 0) = 90°, and (90 + 360) % 360 =
        // 90, which is up.
        val rad = atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI
        return (rad * 180 / Math.PI + 180) % 360
    }

    enum class Direction {
        up, down, left, right;

        companion object {
            /**
             * Sectors are half-open: up is [45, 135), right is [0, 45) and [315, 360), down is
             * [225, 315), and everything left over, [135, 225), is left.
             */
            fun fromAngle(angle: Double): Direction {
                return if (inRange(angle, 45f, 135f)) {
                    up
                } else if (inRange(angle, 0f, 45f) || inRange(angle, 315f, 360f)) {
                    right
                } else if (inRange(angle, 225f, 315f)) {
                    down
                } else {
                    left
                }
            }

            private fun inRange(angle: Double, init: Float, end: Float): Boolean {
                return angle >= init && angle < end
            }
        }
    }
}
