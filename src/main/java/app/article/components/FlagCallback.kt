package app.article.components

import app.analytics2.FlagEvent

/**
 * Suspend callback that receives a Boolean and invokes [onFlag] with
 * [FlagEvent.Flagged] when it is true.
 */
class FlagCallback(private val onFlag: (FlagEvent.Flagged) -> Unit) {
    /** Reports [FlagEvent.Flagged] to [onFlag] when [flag] is true. */
    suspend operator fun invoke(flag: Boolean) {
        // A false flag reports nothing; each call with true reports exactly one Flagged event.
        if (flag) {
            onFlag(FlagEvent.Flagged)
        }
    }
}
