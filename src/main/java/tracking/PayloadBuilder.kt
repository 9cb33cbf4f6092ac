/*
 * Implementations choose T; the input map holds non-null values only.
 */
package tracking

/**
 * One step that turns the parameters of a tag call into what the next step needs.
 */
interface PayloadBuilder<T> {
    fun build(param: Map<String, Any>): T
}
