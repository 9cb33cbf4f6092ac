/*
 * Read-only source of total, free and maximum memory figures.
 */
package config2;

public interface MemorySource {
    long getTotalMemory();

    long getFreeMemory();

    long getMaxMemory();
}
