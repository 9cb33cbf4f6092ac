/*
 * Reads Compose screens without a compose test rule: each Compose root under a view is laid out
 * and its semantics tree flattened for texts and click. await steps the main looper's paused clock
 * a frame at a time until a condition holds, and framesFollowTheClock routes the vsyncs of those
 * frames to the main thread.
 */
package start

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.lang.ref.WeakReference
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/*
 * Reads the Compose screens under a view in tests, as Compose's own test rule does.
 */

/**
 * The semantics nodes (unmerged, in tree order) of every compose root under [view], each root laid out first:
 * Robolectric draws no frames, and compose measures a changed tree (a lazy list composes its rows) in its draw pass.
 */
fun nodes(view: View): List<SemanticsNode> {
    // A Compose root is taken whole and not descended into, because it is tested before the
    // ViewGroup case.
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    // Pre-order, with each node before its children, so click's firstOrNull takes the first match
    // in this order.
    fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
    return roots(view).flatMap { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The texts the compose views under [view] show (text nodes) and describe (content descriptions). */
fun texts(view: View): List<String> = nodes(view).flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}

/** Taps the node that shows or describes [text] (itself or its nearest clickable parent), then runs the main looper. */
fun click(view: View, text: String) {
    var node: SemanticsNode? = nodes(view).firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
    } ?: throw AssertionError("nothing shows $text")
    // Climbs to the nearest ancestor with an OnClick action; if none has one, node ends null and
    // the !! below throws.
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!()
    // idle runs only what is due now; work that the click delayed waits for a later await.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Moves the main looper's clock on a frame (16 ms) at a time, running what falls due, until [done] holds (a throw
 * counts as not yet); fails after 1000 frames.
 */
fun await(done: () -> Boolean) {
    // 1000 frames of 16 ms make 16 s of looper time, and the 10 ms sleeps add at least 10 s of
    // real time before it fails.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // A throwing check counts as false, so a check may cast or dereference views that are not
        // there yet.
        if (runCatching(done).getOrDefault(false)) return
        Thread.sleep(10)
    }
    throw AssertionError("not reached")
}

/**
 * Frames come only as the main looper's clock moves on (await, idleFor), so an endless animation (a loading shimmer)
 * cannot keep the looper busy. Robolectric then hands each vsync to the first choreographer listening to its clock,
 * whichever thread's it is (the audio player's ExoPlayer keeps one on its frame-release thread, for the process): the
 * main thread's is put first, so its frames come.
 */
fun framesFollowTheClock() {
    ShadowChoreographer.setPaused(true)
    fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
    val main = Choreographer.getInstance().field("mDisplayEventReceiver")
    @Suppress("UNCHECKED_CAST")
    val listeners = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock").getDeclaredField("staticListeners")
        .apply { isAccessible = true }.get(null) as MutableList<Any>
    // Finds the listener whose single field is a display event receiver referring to the main
    // choreographer's receiver; without a match the order stays as it is.
    val first = listeners.firstOrNull { listener ->
        val receiver = listener.javaClass.declaredFields.singleOrNull()?.apply { isAccessible = true }?.get(listener)
        (receiver?.takeIf { "DisplayEventReceiver" in it.javaClass.name }?.field("receiverRef") as? WeakReference<*>)?.get() === main
    } ?: return
    // Moved rather than copied to the head, so the listener stays in the list once and a repeat
    // call changes nothing.
    listeners.remove(first)
    listeners.add(0, first)
}
