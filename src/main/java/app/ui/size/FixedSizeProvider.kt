/*
 * Wraps one preset Size as a SizeProvider; providers holding equal sizes compare and hash as
 * equal.
 */
package app.ui.size

/**
 * Provides a fixed [size].
 */
class FixedSizeProvider(private val size: Size) : SizeProvider {

    override suspend fun getSize() = size

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is FixedSizeProvider -> size == other.size
            else -> false
        }
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
