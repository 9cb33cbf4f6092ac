/*
 * Counts plays, starting from a given value and rising by one per increment.
 */
package nl.garnolin.mcdpg.amalia.video.ui.provider

public class AmaliaVideoPlayCounter(
    initialCount: Int = 0,
) {
    public var subsequentPlay: Int = initialCount
        private set

    public fun increment() {
        subsequentPlay++
    }
}
