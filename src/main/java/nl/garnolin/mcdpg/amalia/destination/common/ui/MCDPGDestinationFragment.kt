/*
 * Base fragment that checks, once attached, that its activity implements MCDPGDestinationHost,
 * throwing AmaliaIllegalStateException otherwise, and forwards onFinish to that host's
 * onDestinationFinish.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

public open class MCDPGDestinationFragment : Fragment() {
    private fun requireDestinationHost(): MCDPGDestinationHost {
        val phrase =
            "${this::class.simpleName} must be hosted in an Activity that implements ${MCDPGDestinationHost::class.simpleName}"
        return activity as? MCDPGDestinationHost ?: throw AmaliaIllegalStateException(phrase)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time instead of only when onFinish is first called.
        requireDestinationHost()
    }

    public fun onFinish() {
        requireDestinationHost().onDestinationFinish()
    }
}
