/*
 * Reports how many processors the Java runtime currently makes available.
 */
package app.device2;

abstract class CpuInfo {

    static int coreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
