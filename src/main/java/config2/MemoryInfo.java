/*
 * Snapshot of JVM memory figures read from Runtime once in the constructor; the getters return
 * those stored values, so current figures need a new instance.
 */
package config2;

public final class MemoryInfo implements MemorySource {
    private final Runtime runtime;
    private final long maxMemory;
    private final long freeMemory;
    private final long totalMemory;

    public MemoryInfo() {
        runtime = Runtime.getRuntime();
        maxMemory = runtime.maxMemory();
        freeMemory = runtime.freeMemory();
        totalMemory = runtime.totalMemory();
    }

    @Override
    public long getTotalMemory() {
        return totalMemory;
    }

    @Override
    public long getFreeMemory() {
        return freeMemory;
    }

    @Override
    public long getMaxMemory() {
        return maxMemory;
    }
}
