/*
 * Hosts a transient card that slides down into view after a short delay and slides back up when it
 * times out, is swiped up, or receives the local "dismissTemptationView" broadcast. One lazily
 * built translationY animator drives both directions: start() plays it in and reverse() plays it
 * out. The end listener of the reverse clears the children and hides the container. The show and
 * hide runnables are posted on the view's handler, so showToaster only has an effect while the
 * view is attached, and every dismissal cancels both pending runnables first.
 */
package com.pritefen.temptationviews

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.pritefen.extension.dpToPx
import java.util.concurrent.TimeUnit

class ToasterContainer(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr ) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Stays hidden until the delayed show runs.
        visibility = View.GONE
    }

    private val showDelayMillis = TimeUnit.SECONDS.toMillis(1)
    private val animationDurationMillis = TimeUnit.MILLISECONDS.toMillis(250)
    private val autoHideDelayMillis = TimeUnit.SECONDS.toMillis(10)

    /**
     * Built lazily because it needs resources to turn the -100 dp and 75 dp offsets into pixels;
     * the same animator is reused for every show and hide.
     */
    private val animator by lazy { createAnimator() }

    private val showRunnable = Runnable { showAnimated() }

    private val hideRunnable = Runnable { hideAfterDelay() }

    private val gestureDetector by lazy { createGestureDetector(context) }

    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissIfVisible()
        }
    }

    /**
     * View.handler is null while the view is detached, so posting and removing callbacks are then
     * skipped.
     */
    private fun getSafeHandler(): Handler? {
        return handler
    }

    private fun dismissIfVisible() {
        // Guards the broadcast path, so a dismissal while nothing is shown does not play the
        // reverse animation on a hidden view.
        if (visibility == View.VISIBLE) {
            animateOut()
        }
    }

    private fun createAnimator(): ObjectAnimator {
        val res = resources
        val topPosition = -res.dpToPx(100f)
        val bottomPosition = res.dpToPx(75f)
        return ObjectAnimator.ofFloat(this, "translationY", topPosition, bottomPosition).apply {
            duration = animationDurationMillis
            interpolator = AccelerateInterpolator()
        }
    }

    private fun hideAfterDelay() {
        animateOut()
    }

    private fun createGestureDetector(context: Context): GestureDetectorCompat {
        return GestureDetectorCompat(context, SwipeListener())
    }

    private fun animateOut() {
        getSafeHandler()?.removeCallbacks(showRunnable)
        getSafeHandler()?.removeCallbacks(hideRunnable)
        // The listener removes itself, along with any others, once the reverse finishes, so
        // listeners do not pile up over repeated dismissals and the next start() does not run the
        // hide logic.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                removeAllViews()
                visibility = View.GONE
                animator.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        // reverse() runs from the current translation back to -100 dp, so a dismissal during the
        // slide-in turns around from where the card is.
        animator.reverse()
    }

    private fun handleTouch(view: View, e: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(e)
    }

    private fun showAnimated() {
        visibility = View.VISIBLE
        animator.start()
    }


    /**
     * Adds the view and sends its touches to the swipe detector, then schedules the show at 1 s
     * and the auto-hide at 10 s. Both delays count from this call, so the card stays fully in for
     * roughly 9 s.
     */
    fun showToaster(toasterView: View) {

        addView(toasterView)

        // Set touch listener
        toasterView.setOnTouchListener(this::handleTouch)

        // Show the container after a delay
        getSafeHandler()?.postDelayed(showRunnable, showDelayMillis)

        // Hide after auto dismissal delay
        getSafeHandler()
            ?.postDelayed(hideRunnable, autoHideDelayMillis)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here is paired with the unregister in onDetachedFromWindow; unregistering a
        // receiver that was never registered throws, so the two must stay matched.
        ContextCompat.registerReceiver(
            context,
            dismissReceiver,
            IntentFilter("dismissTemptationView"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(dismissReceiver)
    }

    private inner class SwipeListener : SwipeGestureListener() {
        /**
         * Only an upward swipe dismisses, but every fling is reported as consumed.
         */
        override fun onSwipe(dir: Direction): Boolean {
            if (dir == Direction.up) {
                animateOut()
            }
            return true
        }
    }
}
