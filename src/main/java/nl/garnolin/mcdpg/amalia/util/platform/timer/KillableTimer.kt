/*
 * Runs a Runnable once, a given number of milliseconds after construction; kill() stops the
 * countdown and drops the Runnable so it never runs afterwards.
 */
package nl.garnolin.mcdpg.amalia.util.platform.timer

import android.os.CountDownTimer

class KillableTimer(var future: Long, var onFinish: Runnable?) : CountDownTimer(future, Long.MAX_VALUE) {

    var killed = false

    init {
        start()
    }

    fun kill() {
        killed = true
        onFinish = null
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) { }

    override fun onFinish() {
        if (!killed) {
            onFinish?.run()
        }
    }
}
