/*
 * Holds one public static, non-final string used as the read-later storage key.
 */
package readlater;

public abstract class StorageKeys {

    public static String READ_LATER_STORAGE_KEY = "fc.z";
}
