/*
 * Holds one shared lambda that supplies a nullable source string. It is null until updateSource is
 * called.
 */
package app.state

object SourceHolder {
    var source: (() -> String?)? = null
        private set

    fun updateSource(source: () -> String?) {
        this.source = source
    }
}
