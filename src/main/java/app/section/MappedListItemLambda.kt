package app.section

/** Maps a list position to the result of [transform] for the item at that position. */
class MappedListItemLambda(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when the position lies outside the items list.
     */
    override fun invoke(p0: Int): Any? {
        return transform.invoke(items[p0])
    }
}
