/*
 * Reports the runtime as enabled, returning true on every call.
 */
package recap;

public abstract class RuntimeFlags {

    public static boolean isRuntimeEnabled() {
        return true;
    }

}
