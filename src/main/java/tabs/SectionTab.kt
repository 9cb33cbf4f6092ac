/*
 * defaultIndex 0 selects the first tab when no other index is given.
 */
package tabs

/** The tabs of a section screen; the first is shown unless another is picked. */
object SectionTab {
    const val defaultIndex = 0
}
