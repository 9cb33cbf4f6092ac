package app.state

/**
 * Holds a single callback; each update replaces the previous one.
 */
object SourceHolder {
    var source: (() -> Unit)? = null
        private set

    fun updateSource(source: () -> Unit) {
        this.source = source
    }
}
