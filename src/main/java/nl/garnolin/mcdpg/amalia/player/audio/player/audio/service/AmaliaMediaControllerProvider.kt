/*
 * Lazily builds a single asynchronous MediaController connected to the audio player service's
 * session and hands it to callers through callbacks. withController gets the shared pending future
 * from getNewOrExistingControllerFuture, so every caller shares one connection attempt, and runs
 * the callback once that future resolves. Connection failures are logged and reported as non-fatal
 * errors and do not reach the callback. dispose releases the future and clears it, so the next
 * withController call builds a new controller.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.content.ComponentName
import android.content.Context

import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

import java.util.concurrent.ExecutionException

import nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics.AudioPlayerMonitor
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Class responsible for creating a [MediaController] connected to [AmaliaAudioPlayerService]
 * and for handing it to callers once it is available.
 */
internal class AmaliaMediaControllerProvider(
    private val context: Context,
    private val audioPlayerMonitor: AudioPlayerMonitor
) {
    private val sessionToken = SessionToken(context, ComponentName(context, AmaliaAudioPlayerService::class.java))

    /**
     * Holds the cached connection attempt; it is null before the first withController call and
     * after dispose.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    fun dispose() {
        // releaseFuture releases the controller if it is already connected, or cancels the
        // connection if it is still pending.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
    }

    fun withController(onComplete: (MediaController) -> Unit) {
        getNewOrExistingControllerFuture().apply {
            // With the direct executor, the listener runs at once on the calling thread if the
            // future is already done; otherwise it runs on the thread that completes the future.
            addListener(
                {
                    try {
                        // get() does not wait here, because listeners only run after the future
                        // has completed.
                        onComplete(get())
                    } catch (e: ExecutionException) {
                        // A SecurityException cause means the session refused this controller; any
                        // other cause gets the generic message, and both cases are reported the
                        // same way.
                        val securityExceptionCause = e.cause as? SecurityException
                        if (securityExceptionCause != null) {
                            log("AudioPlayerService rejected the session connection", e)
                        } else {
                            log("Failed to get Media controller", e)
                        }
                        audioPlayerMonitor.handleNonFatalError(e)
                    }
                },

                // Execute task immediately
                MoreExecutors.directExecutor()
            )
        }
    }

    private fun getNewOrExistingControllerFuture(): ListenableFuture<MediaController> {
        val controllerFuture = this.controllerFuture
        if (controllerFuture != null) return controllerFuture

        val future: ListenableFuture<MediaController> = MediaController.Builder(context, sessionToken).buildAsync()
        this.controllerFuture = future
        return future
    }
}
