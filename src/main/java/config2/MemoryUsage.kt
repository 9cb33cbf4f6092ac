/*
 * Reports memory figures from a MemorySource, reading each figure once when the object is built
 * and dividing it by 1000. Used and available memory are derived from those scaled figures.
 */
package config2

data class MemoryUsage(private val memoryInfoProvider: MemorySource = MemoryInfo()) {
    private val maxMemory = memoryInfoProvider.maxMemory / 1000
    private val freeMemory = memoryInfoProvider.freeMemory / 1000
    private val totalMemory = memoryInfoProvider.totalMemory / 1000
    /**
     * Memory in use is the total minus the part that is still free.
     */
    private val usedMemory = totalMemory - freeMemory
    /**
     * Room left before the max is reached, for example max 512000, total 200000, free 50000 gives
     * 512 - (200 - 50) = 362.
     */
    val availableMemory = maxMemory - usedMemory

    override fun toString(): String {
        return """
               Max Memory = $maxMemory
               Free Memory = $freeMemory
               Total Memory = $totalMemory
               Used Memory = $usedMemory
               Available Memory = $availableMemory
            """.trimIndent()
    }
}
